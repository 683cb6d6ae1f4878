/*
 * Wraps one request for a user's exam totals, made on the IO scheduler with the MyExamCountEntity
 * delivered on the Android main thread.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.exam.entity.MyExamCountEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamMainModel {
    /**
     * userId goes to the API as the fourth argument, unchanged.
     */
    public Observable<MyExamCountEntity> getExamData(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().getExamData(privateKey, sign, timestamps,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
