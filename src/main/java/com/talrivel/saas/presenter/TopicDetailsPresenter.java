/*
 * Drives the topic details screen: loads a topic, pages through its comments, and posts comments,
 * likes and reports for the current user. Every request follows the same sequence: reset the
 * shared ParameterUtils store, put the call's fields, take the key-sorted map, sign it, read its
 * timestamp, call TopicDetailsModel, and register the Disposable with the base presenter. Because
 * the store is shared, each method must finish building and signing before another request resets
 * it. The comment loader also records in isMore whether a further page exists.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.TopicDetailsContract;
import com.talrivel.saas.entity.LikeTopicEntity;
import com.talrivel.saas.entity.TopicCommentEntity;
import com.talrivel.saas.entity.TopicDetailsEntity;
import com.talrivel.saas.entity.TopicEntity;
import com.talrivel.saas.model.TopicDetailsModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class TopicDetailsPresenter extends BasePresenter<TopicDetailsContract.View> implements TopicDetailsContract.Presenter {

    /**
     * getTopicDetailsComment sets this on every reply. It is true only when the server reports
     * more pages than the page just requested. The error path leaves it unchanged, so after a
     * failed request it keeps its previous value.
     */
    public boolean isMore;
    private Context mContext;
    private TopicDetailsModel model;
    private String userId;

    public TopicDetailsPresenter(Context context) {
        mContext=context;
        model = new TopicDetailsModel();
        // The id is read once, at construction. The comment list call does not sign or send it,
        // while the other four calls do.
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getTopicDetailsComment(String id, String topicId, final int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId",topicId);
        // The page number is signed as a string but passed to the model as an int.
        ParameterUtils.putParams("currentPage",String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Disposable subscription = model.getTopicDetailsComment("YOUR_ACCESS_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), topicId, currentPage).subscribe(new Consumer<TopicDetailsEntity>() {
            @Override
            public void accept(TopicDetailsEntity entity) throws Exception {
                // Example: pages 3 with currentPage 2 gives true, and currentPage 3 gives false. A
                // null entity also gives false. This is decided before the success check, so an
                // unsuccessful reply that carries pages can still set it.
                if(entity.getEntity()!=null&&entity.getEntity().getPages()>currentPage){
                    isMore =true;
                }else{
                    isMore =false;
                }
                // Every branch calls both applyResult and showContentView, in varying order, so
                // the view is notified of completion whatever the outcome.
                if (entity.isSuccess() &&entity.getEntity()!=null&&entity.getEntity().getList()!=null&&entity.getEntity().getList().size()!=0) {
                    mView.showDataSuccess(entity);
                    mView.showContentView();
                    mView.applyResult();
                } else if (entity.isSuccess() &&(entity.getEntity()==null||entity.getEntity().getList()==null||entity.getEntity().getList().size()==0)&&currentPage!=1) {
                    mView.applyResult();
                    mView.showContentView();
                    isMore = false;
                }else if (entity.isSuccess() &&(entity.getEntity()==null||entity.getEntity().getList()==null||entity.getEntity().getList().size()==0)&&currentPage==1) {
                    mView.onEmpty();
                    mView.showContentView();
                    mView.applyResult();
                } else {
                    mView.showContentView();
                    mView.showDataError(entity.getMessage());
                    mView.applyResult();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // The error path also calls applyResult, so a failed page load still completes the
                // view's pending state. isMore is not touched here.
                mView.showDataError("数据异常:" + e.getMessage());
                mView.applyResult();
                mView.showContentView();
                Log.e("zqerror","获取话题详情评论列表异常:"+e.getMessage());
            }
        });
        addSubscription(subscription);
    }

    @Override
    public void getTopicDetails(String topicId) {
        // Unlike the comment list, this request signs and sends userId.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("topicId",topicId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Disposable subscription = model.getTopicDetails("YOUR_ACCESS_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, topicId).subscribe(new Consumer<TopicEntity>() {
            @Override
            public void accept(TopicEntity entity) throws Exception {
                // On success the whole entity goes to onDetailsSuccess. Only the error path
                // switches to the content view here.
                if (entity.isSuccess()){
                    mView.onDetailsSuccess(entity);
                }else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mView.showDataError("数据异常:"+e.getMessage());
                mView.showContentView();
                Log.e("zqerror","获取话题详情异常:"+e.getMessage());
            }
        });
        addSubscription(subscription);
    }

    @Override
    public void commentTopic(String topicId, long targetId, String content, long rootId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("topicId",topicId);
        // targetId and rootId are longs: they are signed as decimal strings but passed to the
        // model as longs.
        ParameterUtils.putParams("targetId",String.valueOf(targetId));
        ParameterUtils.putParams("content",content);
        ParameterUtils.putParams("rootId",String.valueOf(rootId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Disposable subscription = model.commentTopic("YOUR_ACCESS_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, topicId, targetId, content, rootId).subscribe(new Consumer<TopicCommentEntity>() {
            @Override
            public void accept(TopicCommentEntity entity) throws Exception {
                    if (entity.isSuccess()) {
                        // On success only the server message reaches the view; the returned entity
                        // is not passed on.
                        mView.onCommentSuccess(entity.getMessage());
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mView.showDataError("话题评论异常:" + e.getMessage());
                mView.showContentView();
                Log.e("zqerror","话题评论异常:"+e.getMessage());
            }
        });
        addSubscription(subscription);
    }

    @Override
    public void likeTopic(String topicId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("topicId",topicId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Disposable subscription = model.likeTopic("YOUR_ACCESS_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, topicId).subscribe(new Consumer<LikeTopicEntity>() {
            @Override
            public void accept(LikeTopicEntity entity) throws Exception {
                if (entity.isSuccess()){
                    // The like reply goes to the view as a whole entity, unlike commentTopic and
                    // topicReport, which pass only its message.
                    mView.onLikeSuccess(entity);
                }else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mView.showDataError("话题点赞异常:"+e.getMessage());
                mView.showContentView();
                Log.e("zqerror","话题点赞异常:"+e.getMessage());
            }
        });
        addSubscription(subscription);
    }

    @Override
    public void topicReport(String content, String topicId, String type) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId",userId);
        ParameterUtils.putParams("content",content);
        ParameterUtils.putParams("topicId",topicId);
        // type is signed and forwarded as given; its value is not checked here.
        ParameterUtils.putParams("type",type);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Disposable subscription = model.topicReport("YOUR_ACCESS_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                userId, content, topicId, type).subscribe(new Consumer<TopicCommentEntity>() {
            @Override
            public void accept(TopicCommentEntity entity) throws Exception {
                if (entity.isSuccess()){
                    // A successful report uses TopicCommentEntity as its reply type and forwards
                    // only the message.
                    mView.onReportSuccess(entity.getMessage());
                }else {
                    mView.showDataError(entity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                mView.showDataError("话题举报异常:"+e.getMessage());
                mView.showContentView();
                Log.e("zqerror","话题举报异常:"+e.getMessage());
            }
        });

        // Registered with the base presenter, like every other request in this class.
        addSubscription(subscription);
    }
}
