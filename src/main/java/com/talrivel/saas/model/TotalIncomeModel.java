/*
 * Loads a promoter's income summary and the paged income list. Each is subscribed on the IO
 * scheduler, with results and errors delivered on the Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.AgentUserListBean;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.InComeListBean;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Promoter income summary and income list. Results arrive on the main thread.
 */
public class TotalIncomeModel {
    /**
     * The summary comes back as a single nested AgentUserListBean.AgentUserBean inside BaseBean.
     */
    public Observable<BaseBean<AgentUserListBean.AgentUserBean>> queryAgentIncome(String privateKey, String sign,
            String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().queryAgentIncome(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Keyed by agentUserId rather than userId. currentPage is a string.
     */
    public Observable<BaseBean<InComeListBean>> queryIncomeInfoList(String privateKey, String sign, String timestamps,
            String agentUserId, String currentPage) {
        return RetrofitUtil.getDemoApi().queryIncomeInfoList(privateKey, sign, timestamps, agentUserId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
