/*
 * Covers the order steps as their inputs build up. getOrderData sends userId, orderType, shopData
 * and type to fetch the data for submitting an order. getCommodityPrice adds activityId and
 * couponCode to price it, and createAppOrder adds payType to create it. queryOrderData loads an
 * existing order by id for paying again. The methods do not call one another, so keeping
 * orderType, shopData, activityId and couponCode consistent between steps is left to the caller.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CreatOrderEntity;
import com.talrivel.saas.entity.PayAgainEnity;
import com.talrivel.saas.entity.RefreshPriceEntity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Initialising, pricing and creating an order. Results arrive on the main thread.
 */
public class OrderModel {
    public Observable<SubmitOrderEntity> getOrderData(String privateKey, String sign, String timestamps, String userId,
            String orderType, String shopData, String type) {
        return RetrofitUtil.getDemoApi().getOrderData(privateKey, sign, timestamps, userId, orderType, shopData, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * activityId and couponCode follow shopData in this order. Neither is checked for empty values
     * here.
     */
    public Observable<RefreshPriceEntity> getCommodityPrice(String privateKey, String sign, String timestamps,
            String userId, String orderType, String shopData, String activityId, String couponCode) {
        return RetrofitUtil.getDemoApi().getCommodityPrice(privateKey, sign, timestamps, userId, orderType, shopData,
                activityId, couponCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * payType is inserted right after userId in the API call, before orderType, shopData,
     * activityId and couponCode.
     */
    public Observable<CreatOrderEntity> createAppOrder(String privateKey, String sign, String timestamps,
            String userId, String payType, String orderType, String shopData, String activityId, String couponCode) {
        return RetrofitUtil.getDemoApi().createAppOrder(privateKey, sign, timestamps, userId, payType, orderType,
                shopData, activityId, couponCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PayAgainEnity> queryOrderData(String privateKey, String sign, String timestamps, String orderId) {
        return RetrofitUtil.getDemoApi().queryOrderData(privateKey, sign, timestamps, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
