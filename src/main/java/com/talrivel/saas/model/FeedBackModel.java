/*
 * Sends one course evaluation for a user: the course and catalog entry it concerns, plus the
 * quality, teach, comment and feel values. All of them are strings passed unchanged to the shared
 * API.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Posts a course evaluation. Results arrive on the main thread.
 */
public class FeedBackModel {
    /**
     * No value is checked or converted here. The ten strings reach the API in exactly this order.
     */
    public Observable<PublicEntity> commentCourse(String privateKey, String sign, String timestamps, String courseId,
            String catalogId, String userId, String quality, String teach, String comment, String feel) {
        return RetrofitUtil.getDemoApi().commentCourse(privateKey, sign, timestamps, courseId, catalogId, userId,
                quality, teach, comment, feel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
