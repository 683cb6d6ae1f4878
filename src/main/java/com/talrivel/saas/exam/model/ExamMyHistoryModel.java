package com.talrivel.saas.exam.model;

import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the IO scheduler and results arrive on the main thread.
 */
public class ExamMyHistoryModel {
    public Observable<ExamMyHistoryEntity> getExamHistory(String userId, String token,String examId, String custom,
                                                                  String page, String pageSize,String examType) {
        return RetrofitUtil.getDemoApi().getExamHistory(userId, token,examId,custom,page,pageSize,examType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<SelfEvaluationEntity> getExamReport(String userId, String token,String custom,
                                                              String recordId, String type) {
        return RetrofitUtil.getDemoApi().getExamReport(userId, token,custom,recordId,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * custom and custom2 are separate positional arguments, so keep their order in step with the
     * API method.
     */
    public Observable<CreateCustomExamEntity> startAgainExam(String userId, String token, String custom, String examId,String custom2) {
        return RetrofitUtil.getDemoApi().startAgainExam(userId, token,custom,examId,custom2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * This is the same request as ExamBeginModel.getExamQuestion.
     */
    public Observable<ExamQuestionEntity> getExamQuestion(String userId, String token, String relationId, String relationType, String examId, String logType, String sign) {
        return RetrofitUtil.getDemoApi().getExamQuestion(userId, token,relationId,relationType,examId,logType,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
