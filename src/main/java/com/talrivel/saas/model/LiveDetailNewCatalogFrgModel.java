/*
 * Loads the catalog of one live course for a user. The user id is a long and the course id an int,
 * the same numeric types the live detail requests use. The class is stateless, so each call starts
 * a new request chain.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.LiveCourseDetailCatalogEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the catalog of a live course. Results arrive on the main thread.
 */
public class LiveDetailNewCatalogFrgModel {
    public Observable<LiveCourseDetailCatalogEntity> getLiveDetailCatalogData(String privateKey, String sign,
            String timestamps, long userId, int courseId) {
        return RetrofitUtil.getDemoApi().getLiveDetailCatalogData(privateKey, sign, timestamps, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
