/*
 * Loads pages of comments for a topic and posts new comments to it. The user id is read once in
 * the constructor and reused by commentTopic. getAllComment updates the public isMore flag from
 * the page count and then passes the page to the view. On every reply or error of the comment list
 * it ends by calling applyResult. commentTopic sends a signed comment and reports the server
 * message on success, or the error on failure.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ClassCommentContract;
import com.talrivel.saas.entity.AllCommentEntity;
import com.talrivel.saas.entity.TopicCommentEntity;
import com.talrivel.saas.model.ClassCommentModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ClassCommentPresenter extends BasePresenter<ClassCommentContract.View> implements ClassCommentContract.Presenter {
    private ClassCommentModel model;
    private Context mContext;
    /**
     * Captured once at construction, so a user id stored after this presenter is created is not
     * seen by it.
     */
    private String userId;
    /**
     * Starts true before any reply arrives. Each successful list reply sets it to whether pages
     * remain after the current one.
     */
    public boolean isMore = true;

    public ClassCommentPresenter(Context context) {
        mContext = context;
        model = new ClassCommentModel();
        userId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
    }

    @Override
    public void getAllComment(String topicId, String rootId, int currentPage) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("rootId", rootId);
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.getAllComment("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), topicId, rootId, currentPage)
                .subscribe(new Consumer<AllCommentEntity>() {
                    @Override
                    public void accept(AllCommentEntity allCommentEntity) throws Exception {
                        if (allCommentEntity.isSuccess()) {
                            // Example: with 4 pages and currentPage 2, isMore stays true. With
                            // currentPage 4 it becomes false.
                            if (allCommentEntity.getEntity().getPages() > currentPage) {
                                isMore = true;
                            } else {
                                isMore = false;
                            }
                            // An empty list calls only applyResult, whether it is page 1 or a
                            // later page. A non-empty list is shown, followed by the content view
                            // and applyResult.
                            if (allCommentEntity.getEntity().getList().size() == 0 && currentPage == 1) {
                                mView.applyResult();
                            } else if (allCommentEntity.getEntity().getList().size() == 0 && currentPage != 1) {
                                mView.applyResult();

                            } else {
                                mView.showDataSuccess(allCommentEntity);
                                mView.showContentView();
                                mView.applyResult();
                            }
                        } else {
                            mView.showDataError(allCommentEntity.getMessage());
                            mView.applyResult();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showDataError(throwable.getMessage());
                        mView.applyResult();
                        Log.e("zqerror", "获取话题全部评论列表异常" + throwable.getMessage());
                    }
                }));
    }

    @Override
    public void commentTopic(String topicId, long targetId, String content, long rootId) {
        // The long ids are turned into strings for the signed map but passed to the model as
        // longs. The sign is computed from the map, so both forms must carry the same values.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("topicId", topicId);
        ParameterUtils.putParams("targetId", String.valueOf(targetId));
        ParameterUtils.putParams("content", content);
        ParameterUtils.putParams("rootId", String.valueOf(rootId));
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.commentTopic("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), userId, topicId, targetId, content, rootId)
                .subscribe(new Consumer<TopicCommentEntity>() {
                    @Override
                    public void accept(TopicCommentEntity topicCommentEntity) throws Exception {
                        // On success the view receives only the server's message, not the entity.
                        if (topicCommentEntity.isSuccess())
                            mView.onCommentSuccess(topicCommentEntity.getMessage());
                        else {
                            mView.showDataError(topicCommentEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed post shows the error with a prefix and restores the content
                        // view. Unlike the comment-list path, it does not call applyResult.
                        mView.showDataError("话题评论异常:" + throwable.getMessage());
                        mView.showContentView();
                        Log.e("zqerror", "话题评论异常:" + throwable.getMessage());
                    }
                }));
    }
}
