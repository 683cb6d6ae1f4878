/*
 * Wraps a single request that starts an exam from mode and subjectIds for userId, made on the IO
 * scheduler with its result delivered on the Android main thread.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamErrorTestModel {
    public Observable<CreateCustomExamEntity> startErrorExam(String privateKey, String sign, String timestamps, String userId, String mode, String subjectIds) {
        return RetrofitUtil.getDemoApi().startErrorExam(privateKey, sign,timestamps,userId,mode,subjectIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
