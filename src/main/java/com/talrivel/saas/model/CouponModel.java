/*
 * Pages through the user's coupons and loads the course data that one coupon applies to. Both
 * requests run their subscription on the io scheduler and report on the main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CouponEntity;
import com.talrivel.saas.entity.CouponShopDataEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the user's coupons and the courses a coupon applies to. Results arrive on the main thread.
 */
public class CouponModel {
    public Observable<CouponEntity> getCouponDatas(String privateKey, String sign, String timestamps, String userId,
            String currentPage) {
        // The method getCouponDatas maps to the API's getCouponList, and the page is passed as a
        // String.
        return RetrofitUtil.getDemoApi().getCouponList(privateKey, sign, timestamps, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CouponShopDataEntity> getCouponShopData(String privateKey, String sign, String timestamps,
            String couponId) {
        // Besides the signing values, only couponId selects the data.
        return RetrofitUtil.getDemoApi().getCouponShopData(privateKey, sign, timestamps, couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
