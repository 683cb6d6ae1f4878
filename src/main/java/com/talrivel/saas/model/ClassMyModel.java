/*
 * One paged request for the user's joined classes. It returns the same ClassAllEntity type as
 * ClassAllListModel's list, subscribed on Schedulers.io() and observed on the main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.ClassAllEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the classes the user has joined. Results arrive on the main thread.
 */
public class ClassMyModel {
    public Observable<ClassAllEntity> getMyClassList(String privateKey, String sign, String timestamps, String userId,
            int currentPage) {
        // The page is an int here, and userId comes before it.
        return RetrofitUtil.getDemoApi().getMyClassList(privateKey, sign, timestamps, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
