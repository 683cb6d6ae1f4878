/*
 * Loads a user's academic data and adds subjects to that user. Each call builds a new request
 * chain on the shared API, subscribed on the IO scheduler. The class keeps no state.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.LearningEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's majors and adding subjects. Results arrive on the main thread.
 */
public class LearningCenterModel {
    public Observable<LearningEntity> myAcademic(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().myAcademic(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * subjectIds is a single string. Any joining of several subject ids happens before this call.
     */
    public Observable<PublicEntity> userAddSubject(String privateKey, String sign, String timestamps,
            String subjectIds, String userId) {
        return RetrofitUtil.getDemoApi().userAddSubject(privateKey, sign, timestamps, subjectIds, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
