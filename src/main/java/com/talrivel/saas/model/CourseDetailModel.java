/*
 * Groups the calls of a course detail screen: the detail, paged comments, a free order, the
 * course's coupons and claiming coupons. Each returns the API's Observable with
 * subscribeOn(Schedulers.io()) and observeOn(mainThread), so callbacks may touch views directly.
 * The calls share no state, so the caller decides their order.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the course detail screens. Results arrive on the main thread.
 */
public class CourseDetailModel {
    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String privateKey, String sign,
            String timestamps, String userId, String courseId) {
        return RetrofitUtil.getDemoApi().getCourseDetail(privateKey, sign, timestamps, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CourseDetailEntity.FeedBackEntity> getCourseComment(String privateKey, String sign,
            String timestamps, String courseId, String catalogId, String currentPage) {
        // catalogId is sent with courseId, and currentPage is a String here.
        return RetrofitUtil.getDemoApi().getCourseComment(privateKey, sign, timestamps, courseId, catalogId,
                currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> createFreeOrder(String privateKey, String sign, String timestamps, String userId,
            String payType, String shopData, String orderForm) {
        // payType, shopData and orderForm are forwarded exactly as the caller built them; this
        // model does no encoding.
        return RetrofitUtil.getDemoApi().createFreeOrder(privateKey, sign, timestamps, userId, payType, shopData,
                orderForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CourseCouponEntity> getCourseCouponList(String privateKey, String sign, String timestamps,
            String userId, String courseId) {
        // Returns CourseCouponEntity, the same type that takeCourseCoupon returns.
        return RetrofitUtil.getDemoApi().getCourseCouponList(privateKey, sign, timestamps, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CourseCouponEntity> takeCourseCoupon(String privateKey, String sign, String timestamps,
            String userId, String couponIds) {
        // Same endpoint and arguments as CouponActivityModel.takeCourseCoupon.
        return RetrofitUtil.getDemoApi().takeCourseCoupon(privateKey, sign, timestamps, userId, couponIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
