/*
 * Backs the settlement detail screen with two calls for one settlement id: a paged list of its
 * income items, and the settlement itself. Both are subscribed on the IO scheduler and observed on
 * the Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.InComeListBean;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the settlement detail screen. Results arrive on the main thread.
 */
public class SettlementIntervalModel {
    /**
     * Pages through the income items of settlementId for userId. currentPage is a string forwarded
     * unchanged.
     */
    public Observable<BaseBean<InComeListBean>> settlementInfoList(String privateKey, String sign, String timestamps,
            String settlementId, String currentPage, String userId) {
        return RetrofitUtil.getDemoApi().settlementInfoList(privateKey, sign, timestamps, settlementId, currentPage,
                userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Fetches the single settlement, scoped by userId as well.
     */
    public Observable<PublicEntity> findSettlementById(String privateKey, String sign, String timestamps,
            String settlementId, String userId) {
        return RetrofitUtil.getDemoApi().findSettlementById(privateKey, sign, timestamps, settlementId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
