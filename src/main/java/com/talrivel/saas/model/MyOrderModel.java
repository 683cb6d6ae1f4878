/*
 * Loads a page of a user's orders, cancels one order by id, and fetches shop seal information. The
 * three requests are independent, and each returns a new chain on the shared API subscribed on the
 * IO scheduler.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.MyOrderEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.ShopSealEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads and cancels the user's orders. Results arrive on the main thread.
 */
public class MyOrderModel {
    public Observable<MyOrderEntity> getMyOrderList(String privateKey, String sign, String timestamps, String userId,
            String currentPage) {
        return RetrofitUtil.getDemoApi().getMyOrderList(privateKey, sign, timestamps, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Only orderId is sent; no user id goes with the cancel request.
     */
    public Observable<PublicEntity> cancelOrder(String privateKey, String sign, String timestamps, String orderId) {
        return RetrofitUtil.getDemoApi().cancelOrder(privateKey, sign, timestamps, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Needs no order or user data: only the key, sign and time stamp are passed.
     */
    public Observable<ShopSealEntity> getShopSealInfo(String privateKey, String sign, String timestamps) {
        return RetrofitUtil.getDemoApi().getShopSealInfo(privateKey, sign, timestamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
