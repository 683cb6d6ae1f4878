/*
 * Lists the coupons a user may claim and claims a set of them. Each request subscribes on the io
 * scheduler and delivers its result or error on the main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CouponActivityEntity;
import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the claimable coupons and claims them. Results arrive on the main thread.
 */
public class CouponActivityModel {
    public Observable<CouponActivityEntity> getUsersCouponList(String privateKey, String sign, String timestamps,
            String userId) {
        return RetrofitUtil.getDemoApi().getUsersCouponList(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CourseCouponEntity> takeCourseCoupon(String privateKey, String sign, String timestamps,
            String userId, String couponIds) {
        // couponIds is a single String forwarded unchanged, so the caller builds any multi-id
        // form. CourseDetailModel makes the same takeCourseCoupon call.
        return RetrofitUtil.getDemoApi().takeCourseCoupon(privateKey, sign, timestamps, userId, couponIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
