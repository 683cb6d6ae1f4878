package com.talrivel.saas.exam.model;

import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.entity.GroupExamRecordEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the IO scheduler and results arrive on the main thread.
 */
public class ExamFreeRecordModel {
    public Observable<GroupExamRecordEntity> getGroupExamRecord(String userId, String token, String gradeId, String recordId) {
        return RetrofitUtil.getDemoApi().getGroupExamRecord(userId, token,gradeId,recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<ExamSelectSubject> getExamSubject(String userId, String token, String examId, String logType) {
        return RetrofitUtil.getDemoApi().getExamSubject(userId, token,examId,logType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * This is the same request as ExamFreeNextModel.startExamFreeCustom. Parameter order must
     * match the API method, since all the arguments are Strings.
     */
    public Observable<CreateCustomExamEntity> startExamFreeCustom(String userId, String token,String custom,String questionTypeId,String
            questionNumber) {
        return RetrofitUtil.getDemoApi().startExamFreeCustom(userId, token,custom,questionTypeId,questionNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
