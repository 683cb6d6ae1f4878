/*
 * Fetches one page of an agent's settlements on the IO scheduler and delivers the result or error
 * on the Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.SettlementListEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the promoter's settlements. Results arrive on the main thread.
 */
public class SettlementCenterModel {
    /**
     * currentPage is a string, for example "2", forwarded unchanged.
     */
    public Observable<SettlementListEntity> querySettlementList(String privateKey, String sign, String timestamps,
            String agentId, String currentPage) {
        return RetrofitUtil.getDemoApi().querySettlementList(privateKey, sign, timestamps, agentId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
