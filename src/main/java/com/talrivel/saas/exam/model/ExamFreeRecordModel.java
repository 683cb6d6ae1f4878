/*
 * Wraps the requests for a user's group exam records, the subjects to choose from, and starting a
 * custom exam. Each runs on the IO scheduler and delivers its entity on the Android main thread.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.ExamSelectSubject;
import com.talrivel.saas.exam.entity.GroupExamRecordEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ExamFreeRecordModel {
    public Observable<GroupExamRecordEntity> getGroupExamRecord(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().getGroupExamRecord(privateKey, sign,timestamps,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<ExamSelectSubject> getExamSubject(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().getExamSubject(privateKey, sign,timestamps,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Makes the same API call as ExamFreeNextModel.startExamFreeCustom, so a change to that
     * endpoint's arguments must be applied in both classes.
     */
    public Observable<CreateCustomExamEntity> startExamFreeCustom(String privateKey, String sign,String timestamps,String userId,String
            custom) {
        return RetrofitUtil.getDemoApi().startExamFreeCustom(privateKey, sign,timestamps,userId,custom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
