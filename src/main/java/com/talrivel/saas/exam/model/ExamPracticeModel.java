/*
 * Wraps fetching test sites for subjectIds and starting a point exam. Each is requested on the IO
 * scheduler and observed on the Android main thread.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamSitesEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamPracticeModel {
    /**
     * Named getExamSites, but it calls the API's getTestSite, and no userId is sent.
     */
    public Observable<ExamSitesEntity> getExamSites(String privateKey, String sign,String timestamps,String subjectIds) {
        return RetrofitUtil.getDemoApi().getTestSite(privateKey,sign,timestamps,subjectIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * pointId comes before subjectIds here and in the call. Since both are Strings, swapping
     * them would still compile.
     */
    public Observable<CreateCustomExamEntity> startPointExam(String privateKey, String sign,String timestamps,String userId,String pointId
            ,String subjectIds) {
        return RetrofitUtil.getDemoApi().startPointExam(privateKey,sign,timestamps,userId,pointId,subjectIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
