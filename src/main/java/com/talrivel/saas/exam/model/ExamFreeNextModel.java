package com.talrivel.saas.exam.model;

import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.QuestionType;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the IO scheduler and results arrive on the main thread.
 */
public class ExamFreeNextModel {
    public Observable<QuestionType> getExamQuestionType(String userId, String token, String custom, String gradeId) {
        return RetrofitUtil.getDemoApi().getExamQuestionType(userId, token,custom,gradeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * This is the same request as ExamFreeRecordModel.startExamFreeCustom, so both change
     * together.
     */
    public Observable<CreateCustomExamEntity> startExamFreeCustom(String userId, String token,String custom,String questionTypeId,String
            questionNumber) {
        return RetrofitUtil.getDemoApi().startExamFreeCustom(userId, token,custom,questionTypeId,questionNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
