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

/**
 * Each method runs its request on the IO scheduler and delivers results on the main thread.
 * Nothing is sent until a subscriber subscribes.
 */
public class ExamBeginModel {
    /**
     * All arguments are positional Strings passed on in the same order. Swapping two of them, here
     * or in the API method, still compiles but sends wrong values.
     */
    public Observable<ExamQusDetailsEntity> startExam(String userId, String token, String examId, String openType, String openWay) {
        return RetrofitUtil.getDemoApi().startExam(userId, token, examId, openType, openWay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * This is the same request as ExamMyHistoryModel.getExamQuestion, so a change to its
     * parameters affects both.
     */
    public Observable<ExamQuestionEntity> getExamQuestion(String userId, String token, String relationId, String relationType, String examId, String logType, String sign) {
        return RetrofitUtil.getDemoApi().getExamQuestion(userId, token,relationId,relationType,examId,logType,sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<ExamCardEntity2> getExamCard(String userId, String token,
                                                   String custom, String examId, String openType) {
        return RetrofitUtil.getDemoApi().getExamCard(userId, token,custom,examId,openType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * score and recordId are sent as Strings, so callers convert numbers before calling.
     */
    public Observable<PublicEntity> saveQuestionRecord(String userId, String token,String custom, String questionId, String content, String score, String recordId) {
        return RetrofitUtil.getDemoApi().saveQuestionRecord(userId, token,custom,questionId,content,score,recordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<ExamQusDetailsEntity> getNewCourseExam(String userId, String token,String resourceId,
                                                   String examId, String openWay,String relationType) {
        return RetrofitUtil.getDemoApi().getNewCourseExam(userId, token,resourceId,examId,openWay,relationType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> saveExamRecord(String userId, String token,String gradeId,String identifying, String recordId, String examId, String spendTime) {
        return RetrofitUtil.getDemoApi().saveExamRecord(userId, token,gradeId,identifying,recordId,examId,spendTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<ExamForCourseEntity> saveCourseExam(String userId, String token, String resourceId, String examId, String gradeId, String recordId, String spendTime) {
        return RetrofitUtil.getDemoApi().saveCourseExam(userId, token,resourceId,examId,gradeId,recordId,spendTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
