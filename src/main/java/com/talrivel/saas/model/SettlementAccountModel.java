/*
 * Gives the settlement account screen two calls: the available income of a user, and that user's
 * settlement income info. Each runs on the IO scheduler, and results and errors arrive on the
 * Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.SettlementIncomeEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the settlement account screen. Results arrive on the main thread.
 */
public class SettlementAccountModel {
    /**
     * The amount comes back as a Double wrapped in BaseBean.
     */
    public Observable<BaseBean<Double>> countAvailableIncome(String privateKey, String sign, String timestamps,
            String userId) {
        return RetrofitUtil.getDemoApi().countAvailableIncome(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * settlementFrom is sent as an int, unchanged.
     */
    public Observable<SettlementIncomeEntity> settlementIncomeInfo(String privateKey, String sign, String timestamps,
            String userId, int settlementFrom) {
        return RetrofitUtil.getDemoApi().settlementIncomeInfo(privateKey, sign, timestamps, userId, settlementFrom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
