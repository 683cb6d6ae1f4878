package com.talrivel.saas.exam.model;

import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamSitesEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the IO scheduler and results arrive on the main thread.
 */
public class ExamPracticeModel {
    public Observable<ExamSitesEntity> getExamSites(String userId, String token,String gradeId,String custom) {
        // This calls the API method getTestSite, whose name differs from this wrapper's.
        return RetrofitUtil.getDemoApi().getTestSite(userId,token,gradeId,custom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * semester comes before questionNumber here and in the call. Since both are Strings, swapping
     * them would still compile.
     */
    public Observable<CreateCustomExamEntity> startPointExam(String userId, String token,String questionTypeId,String custom,String semester
            ,String questionNumber) {
        return RetrofitUtil.getDemoApi().startPointExam(userId,token,questionTypeId,custom,semester,questionNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
