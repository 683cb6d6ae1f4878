/*
 * Wraps two requests: fetching question types for a user, and starting a custom exam from the
 * custom string. Each is made on the IO scheduler and observed on the main thread.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.QuestionType;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamFreeNextModel {
    public Observable<QuestionType> getExamQuestionType(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().getExamQuestionType(privateKey, sign,timestamps,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * custom goes to the API as one String, unchanged.
     */
    public Observable<CreateCustomExamEntity> startExamFreeCustom(String privateKey, String sign,String timestamps,String userId,String
            custom) {
        return RetrofitUtil.getDemoApi().startExamFreeCustom(privateKey, sign,timestamps,userId,custom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
