/*
 * Fetches one exam record's report for the stored user and passes the result to the view. The user
 * id is read from preferences once, in the constructor, with Constant.USERDEFAULTID as the
 * fallback, so this instance never sees a later change to the stored id. Request parameters are
 * collected through ParameterUtils' static calls and signed before the model request is made.
 */
package com.talrivel.saas.presenter;

import android.content.Context;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CourseExamReportContract;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;
import com.talrivel.saas.model.CourseExamReportModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

/**
 * 考试结果界面数据
 *
 */
public class CourseExamReportPresenter extends BasePresenter<CourseExamReportContract.View> implements CourseExamReportContract.Presenter {

    private CourseExamReportModel courseExamReportModel;
    private String userId;

    public CourseExamReportPresenter(Context mContext) {
        courseExamReportModel = new CourseExamReportModel();
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }


    @Override
    public void getExamReport(String examRecordId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("examRecordId", examRecordId);
        // The sign is computed over the map built from these two keys, and the timestamp sent with
        // it is read from that same map, so sign and timestamp describe one build.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();

        addSubscription(courseExamReportModel.getExamReport("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP), examRecordId, userId)
                .subscribe(new Consumer<SelfEvaluationEntity>() {
                    @Override
                    public void accept(SelfEvaluationEntity entity) throws Exception {
                        // Both outcomes end with showContentView, so the content stays visible
                        // whether the server reports success or sends an error message; only a
                        // thrown error switches to the retry view.
                        if (entity.isSuccess()) {
                            mView.showDataSuccess(entity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(entity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        //不计入日志的
                        mView.showRetryView();
                    }
                }));
    }
}
