/*
 * Wraps the requests behind an exam history: a paged, ordered list of records, a report for one
 * record, restarting a record, and loading its questions. Each request runs on the IO scheduler,
 * and its result is observed on the Android main thread.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamMyHistoryEntity;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamMyHistoryModel {
    /**
     * currentPage, order and type are Strings passed through as given, so paging and sorting
     * values are formatted by callers.
     */
    public Observable<ExamMyHistoryEntity> getExamHistory(String privateKey, String sign,String timestamps, String userId,
                                                                  String currentPage, String order,String type) {
        return RetrofitUtil.getDemoApi().getExamHistory(privateKey, sign,timestamps,userId,currentPage,order,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * examRecordId comes before userId here, the reverse of the other methods in this class.
     */
    public Observable<SelfEvaluationEntity> getExamReport(String privateKey, String sign,String timestamps,
                                                              String examRecordId, String userId) {
        return RetrofitUtil.getDemoApi().getExamReport(privateKey, sign,timestamps,examRecordId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * timestamps and examRecordId are separate positional arguments, so keep their order in step with the
     * API method.
     */
    public Observable<CreateCustomExamEntity> startAgainExam(String privateKey, String sign, String timestamps, String userId,String examRecordId) {
        return RetrofitUtil.getDemoApi().startAgainExam(privateKey, sign,timestamps,userId,examRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Identical to ExamBeginModel.getExamQuestion, so the two must change together if the
     * endpoint's arguments do.
     */
    public Observable<ExamQuestionEntity> getExamQuestion(String privateKey, String sign, String timestamps, String userId, String type, String examRecordId, String currentPage) {
        return RetrofitUtil.getDemoApi().getExamQuestion(privateKey, sign,timestamps,userId,type,examRecordId,currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
