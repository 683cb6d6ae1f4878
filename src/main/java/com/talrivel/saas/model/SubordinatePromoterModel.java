/*
 * Fetches one page of the agents under agentId on the IO scheduler and delivers the result or
 * error on the Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.AgentUserListBean;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the promoter's sub-promoters. Results arrive on the main thread.
 */
public class SubordinatePromoterModel {
    /**
     * The list arrives wrapped as BaseBean<AgentUserListBean>. currentPage is a string forwarded
     * as is.
     */
    public Observable<BaseBean<AgentUserListBean>> queryChildAgentUserList(String privateKey, String sign,
            String timestamps, String agentId, String currentPage) {
        return RetrofitUtil.getDemoApi().queryChildAgentUserList(privateKey, sign, timestamps, agentId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
