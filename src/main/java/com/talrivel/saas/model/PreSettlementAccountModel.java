/*
 * Loads the payout accounts of one user by calling the API method queryAgentUserAccount with
 * userId unchanged. The chain subscribes on the IO scheduler, and the class keeps no state.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CheckAgentAccountEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the promoter's payout accounts. Results arrive on the main thread.
 */
public class PreSettlementAccountModel {
    public Observable<CheckAgentAccountEntity> queryAgentUserAccount(String privateKey, String sign, String timestamps,
            String userId) {
        return RetrofitUtil.getDemoApi().queryAgentUserAccount(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
