/*
 * Shows the user's majors and adds subjects to them. Both methods show the loading view, sign a
 * parameter map built from the stored user id and their own fields, and register the model's call
 * with addSubscription. Every reply first restores the content view, except a failed call in
 * myAcademic, which shows the retry view instead.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.LearningContract;
import com.talrivel.saas.model.LearningCenterModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 学习中心: the user's majors, and adding subjects to them.
 */
public class LearningPresenter extends BasePresenter<LearningContract.View> implements LearningContract.Presenter {

    private final Context mContext;
    private final LearningCenterModel model;

    public LearningPresenter(Context mContext) {
        this.mContext = mContext;
        model = new LearningCenterModel();
    }

    @Override
    public void myAcademic() {
        // Loading is shown before the request. Each path below replaces it with either the content
        // view or the retry view.
        mView.showLoadingView();
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.myAcademic("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // Content is restored first on every reply, so an error message appears on the
                    // screen rather than over the loader.
                    mView.showContentView();
                    // The view reads getEntity() without a check.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // A failed call offers retry instead of a message; the message reaches only
                    // the log.
                    Log.e("zqerror", "获取我的专业异常:" + throwable.getMessage());
                    mView.showRetryView();
                }));
    }

    /**
     * @param subjectIds as the picker returns them, e.g. ",12,0" or "3,7,"
     */
    @Override
    public void userAddSubject(String subjectIds) {
        mView.showLoadingView();
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        // The picker's string is signed and sent exactly as given, leading or trailing commas
        // included: ",12,0" stays ",12,0".
        ParameterUtils.putParams("subjectIds", subjectIds);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.userAddSubject("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), subjectIds, userId)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.showSaveAddSuccessData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // Unlike myAcademic, a failed call here restores the content and shows the
                    // error, with no retry view.
                    mView.showContentView();
                    mView.showDataError("添加专业异常:" + throwable.getMessage());
                }));
    }
}
