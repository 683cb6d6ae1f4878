/*
 * Submits an order for payment. gotoPay passes every order and payment field through to the API on
 * the IO scheduler, then delivers the GoToPayEntity or the error on the Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Pays an order. Results arrive on the main thread.
 */
public class SubmitOrderModel {
    /**
     * All ten arguments are forwarded in the order shown. Swapping two of the strings still
     * compiles but sends the values under the wrong fields.
     */
    public Observable<GoToPayEntity> gotoPay(String privateKey, String sign, String timestamps, String userId,
            String shopData, String shareKey, String orderNo, String orderType, String payType,
            String payFormClient) {
        return RetrofitUtil.getDemoApi().gotoPay(privateKey, sign, timestamps, userId, shopData, shareKey, orderNo,
                orderType, payType, payFormClient)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
