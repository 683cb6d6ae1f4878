/*
 * Loads the details of one order for a user by calling the API method getOrderInfoActivity with
 * userId and orderId unchanged. The chain subscribes on the IO scheduler, and the class keeps no
 * state.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.OrderDetailEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads one order. Results arrive on the main thread.
 */
public class OrderDetailModel {
    public Observable<OrderDetailEntity> getOrderInfoActivity(String privateKey, String sign, String timestamps,
            String userId, String orderId) {
        return RetrofitUtil.getDemoApi().getOrderInfoActivity(privateKey, sign, timestamps, userId, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
