/*
 * Asks the shared API which classes are bound to one course, given the course id as a string.
 * Apart from the key, sign and time stamp, only the course id is sent, so no user id is part of
 * this request.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.LiveInteractiveEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the classes bound to a course. Results arrive on the main thread.
 */
public class LiveInteractiveModel {
    public Observable<LiveInteractiveEntity> getClassBindingCourse(String privateKey, String sign, String timestamps,
            String courseId) {
        return RetrofitUtil.getDemoApi().getClassBindingCourse(privateKey, sign, timestamps, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
