/*
 * Loads one page of a user's play history. getDataList calls the API method getPlayHistory with
 * userId and currentPage unchanged, subscribes on the IO scheduler, and keeps no state between
 * calls.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.MyPlayHistoryEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the user's play history. Results arrive on the main thread.
 */
public class MyPlayHistoryModel {
    public Observable<MyPlayHistoryEntity> getDataList(String privateKey, String sign, String timestamps,
            String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getPlayHistory(privateKey, sign, timestamps, userId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
