/*
 * Loads one page of a user's courses. userId and currentPage go unchanged to the shared API, the
 * chain subscribes on the IO scheduler, and the class holds no state.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.MyCourseEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's courses. Results arrive on the main thread.
 */
public class MyCourseModel {
    public Observable<MyCourseEntity> getMyCourseList(String privateKey, String sign, String timestamps, String userId,
            String currentPage) {
        return RetrofitUtil.getDemoApi().getMyCourseList(privateKey, sign, timestamps, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
