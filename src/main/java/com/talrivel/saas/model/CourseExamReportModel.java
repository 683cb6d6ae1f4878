/*
 * One request for the report of a single exam record, returned as the exam package's
 * SelfEvaluationEntity, subscribed on Schedulers.io() and observed on the main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.exam.entity.SelfEvaluationEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the report of a course exam. Results arrive on the main thread.
 */
public class CourseExamReportModel {
    public Observable<SelfEvaluationEntity> getExamReport(String privateKey, String sign, String timestamps,
            String examRecordId, String userId) {
        // examRecordId comes before userId in the call.
        return RetrofitUtil.getDemoApi().getExamReport(privateKey, sign, timestamps, examRecordId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
