/*
 * Exposes the requests of a running exam, from starting it and paging its questions through the
 * answer card to saving answers and the finished record, plus the course variants. Every method
 * passes its arguments straight to the matching RetrofitUtil API call, requests on Schedulers.io
 * and observes on the main thread, so subscribers may update views. Nothing is sent until an
 * observable is subscribed.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.entity.ExamForCourseEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.entity.ExamCardEntity2;
import com.talrivel.saas.exam.entity.ExamQuestionEntity;
import com.talrivel.saas.exam.entity.ExamQusDetailsEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamBeginModel {
    public Observable<ExamQusDetailsEntity> startExam(String privateKey, String sign, String timestamps, String userId, String examRecordId) {
        return RetrofitUtil.getDemoApi().startExam(privateKey, sign, timestamps, userId, examRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * currentPage is a String, so callers format page numbers before calling; type is passed
     * through untouched.
     */
    public Observable<ExamQuestionEntity> getExamQuestion(String privateKey, String sign, String timestamps, String userId, String type, String examRecordId, String currentPage) {
        return RetrofitUtil.getDemoApi().getExamQuestion(privateKey, sign,timestamps,userId,type,examRecordId,currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<ExamCardEntity2> getExamCard(String privateKey, String sign,
                                                   String timestamps, String userId, String examRecordId) {
        return RetrofitUtil.getDemoApi().getExamCard(privateKey, sign,timestamps,userId,examRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * questionRecordId and userAnswer are sent as Strings, so callers convert numbers before calling.
     */
    public Observable<PublicEntity> saveQuestionRecord(String privateKey, String sign,String timestamps, String userId, String examRecordId, String questionRecordId, String userAnswer) {
        return RetrofitUtil.getDemoApi().saveQuestionRecord(privateKey, sign,timestamps,userId,examRecordId,questionRecordId,userAnswer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Here courseId and catalogId come before userId, unlike the exam-record methods, where userId
     * follows timestamps; all are Strings, so a wrong order still compiles.
     */
    public Observable<ExamQusDetailsEntity> getNewCourseExam(String privateKey, String sign,String timestamps,
                                                   String courseId, String catalogId,String userId) {
        return RetrofitUtil.getDemoApi().getNewCourseExam(privateKey, sign,timestamps,courseId,catalogId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * examTime and status are sent as Strings exactly as given; no conversion or check happens
     * here.
     */
    public Observable<PublicEntity> saveExamRecord(String privateKey, String sign,String timestamps,String userId, String examRecordId, String examTime, String status) {
        return RetrofitUtil.getDemoApi().saveExamRecord(privateKey, sign,timestamps,userId,examRecordId,examTime,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Same courseId, catalogId, userId order as getNewCourseExam, with examRecordId last.
     */
    public Observable<ExamForCourseEntity> saveCourseExam(String privateKey, String sign, String timestamps, String courseId, String catalogId, String userId, String examRecordId) {
        return RetrofitUtil.getDemoApi().saveCourseExam(privateKey, sign,timestamps,courseId,catalogId,userId,examRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
