/*
 * Saves or updates a user's payout account with one call, subscribed on the IO scheduler and
 * observed on the Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Binding a payout account. Results arrive on the main thread.
 */
public class WeChatBindingModel {
    /**
     * account, accountType and realName are forwarded unchanged after userId, in that order.
     */
    public Observable<PublicEntity> saveOrUpdateAccount(String privateKey, String sign, String timestamps,
            String userId, String account, String accountType, String realName) {
        return RetrofitUtil.getDemoApi().saveOrUpdateAccount(privateKey, sign, timestamps, userId, account,
                accountType, realName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
