/*
 * Sends a course rating and a written comment for a catalog item, then reports the result to the
 * view. commentCourse shows the loading view, fills ParameterUtils, validates the comment, signs
 * the map and posts it through FeedBackModel. Each outcome ends with showContentView, which clears
 * the loading state.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.FeedBackContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.model.FeedBackModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {
    private final Context mContext;
    private final FeedBackModel feedBackModel;
    private final String userId;

    public FeedBackPresenter(Context context) {
        this.mContext = context;
        feedBackModel = new FeedBackModel();
        // The user id is read from preferences once, at construction.
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void commentCourse(String courseId, String catalogId, String quality, String teach, String comment, String feel) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("courseId", courseId);
        ParameterUtils.putParams("catalogId", catalogId);
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("quality", quality);
        ParameterUtils.putParams("teach", teach);
        // Validation runs after several parameters have already been put. On rejection they stay
        // in ParameterUtils until the next request's resetParams clears them. Only comment is
        // checked, and quality, teach and feel are sent as given.
        if (TextUtils.isEmpty(comment)) {
            mView.showDataError("评价不能为空!");
            mView.showContentView();
            return;
        } else if (StringUtils.signTextLength(comment) > 200) {
            mView.showDataError("评价不能超过200字!");
            mView.showContentView();
            return;
        }
        // comment and feel are added only after validation passes, and they are then signed
        // together with the earlier parameters.
        ParameterUtils.putParams("comment", comment);
        ParameterUtils.putParams("feel", feel);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(feedBackModel.commentCourse("YOUR_APP_ID", ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP)
                , courseId, catalogId, userId, quality, teach, comment, feel).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                if (publicEntity.isSuccess()){
                    mView.showDataSuccess(publicEntity);
                    mView.showContentView();
                }else {
                    mView.showDataError(publicEntity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror","课程反馈异常:"+throwable.getMessage());
                mView.showDataError("课程反馈异常:"+throwable.getMessage());
                mView.showContentView();
            }
        }));

    }
}
