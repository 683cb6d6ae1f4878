/*
 * Loads two paged topic lists for the current user: a hot list paged by a string page number, and
 * the user's own topics filtered by a which value. Each call reads the user id from preferences at
 * call time, rebuilds the ParameterUtils parameters, signs them, and passes the sign and the
 * timestamp to the model. Replies are sorted into success, end-of-list, empty and failure cases
 * for the view.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ClassHotContract;
import com.talrivel.saas.entity.ClassTopicListEntity;
import com.talrivel.saas.model.ClassHotModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class ClassHotPresenter extends BasePresenter<ClassHotContract.View> implements ClassHotContract.Presenter {
    private Context mContext;
    private ClassHotModel model;
    /**
     * Public paging flag; getHotClassList sets it from the page count, while getMyTopic only
     * clears it at the end of the list.
     */
    public boolean isMore;

    public ClassHotPresenter(Context context) {
        this.mContext = context;
        model = new ClassHotModel();
    }

    @Override
    public void getHotClassList(final String currentPage) {
        // Read on each call, so a change to the stored user id takes effect on the next request.
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getHotClassList("YOUR_API_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), currentPage, userId).subscribe(new Consumer<ClassTopicListEntity>() {
            @Override
            public void accept(ClassTopicListEntity classTopicListEntity) throws Exception {
                // isMore is updated only when the reply has an entity; a null entity keeps the
                // previous value and goes to onDataEmpty whatever isSuccess says.
                if (classTopicListEntity.getEntity() != null) {
                    // currentPage is parsed here, so it must be a decimal integer string; with
                    // pages 5, page "4" sets true and page "5" sets false.
                    if (classTopicListEntity.getEntity().getPages() > Integer.valueOf(currentPage)) {
                        isMore = true;
                    } else {
                        isMore = false;
                    }
                    if (classTopicListEntity.isSuccess()) {
                        mView.showDataSuccess(classTopicListEntity);
                        // A successful hot list also passes the user name stored in preferences to
                        // the view.
                        mView.setUserName(PreferencesUtils.getString(mContext, Constant.USER_NAME_KEY));
                        mView.showContentView();
                    } else {
                        mView.showDataError(classTopicListEntity.getMessage());
                        mView.showContentView();
                    }
                } else {
                    mView.showContentView();
                    mView.onDataEmpty(classTopicListEntity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Thrown errors show the retry view, unlike the unsuccessful-reply path above,
                // which keeps the content view.
                mView.showRetryView();
                mView.applyResult();
                Log.e("zqerror", "获取我的话题异常" + throwable.getMessage());
            }
        }));
    }

    @Override
    public void getMyTopic(final int which, final int currentPage) {
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("which", String.valueOf(which));
        ParameterUtils.putParams("currentPage", String.valueOf(currentPage));
        TreeMap<String, String> map = ParameterUtils.getParamsMap();
        addSubscription(model.getMyTopic("YOUR_API_KEY", ParameterUtils.getSign(map), map.get(Constant.TIME_STAMP), userId, String.valueOf(which), currentPage).subscribe(new Consumer<ClassTopicListEntity>() {
            @Override
            public void accept(ClassTopicListEntity classTopicListEntity) throws Exception {
                if (classTopicListEntity.isSuccess() && classTopicListEntity.getEntity() != null && classTopicListEntity.getEntity().getList().size() != 0) {
                    mView.showDataSuccess(classTopicListEntity);
                    mView.showContentView();
                    mView.applyResult();
                } else if (classTopicListEntity.isSuccess() && classTopicListEntity.getEntity() == null && currentPage != 1) {
                    // Past page 1, only a null entity counts as the end of the list; a successful
                    // reply with an empty list there falls through to the final branch.
                    mView.applyResult();
                    isMore = false;
                } else if (classTopicListEntity.isSuccess() && (classTopicListEntity.getEntity() == null || classTopicListEntity.getEntity().getList().size() == 0) && currentPage == 1) {
                    // On page 1, either a null entity or an empty list shows the empty view with a
                    // fixed message.
                    mView.showContentView();
                    mView.showEmptyView("暂无参与的话题");
                    mView.applyResult();
                } else {
                    // Remaining replies, including unsuccessful ones, show the retry view with the
                    // server message; every branch of this method ends with applyResult.
                    mView.showRetryView();
                    mView.showDataError(classTopicListEntity.getMessage());
                    mView.applyResult();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showRetryView();
                mView.applyResult();
                Log.e("zqerror", "获取我的话题异常" + throwable.getMessage());
            }
        }));
    }
}
