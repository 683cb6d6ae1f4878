/*
 * Two requests about open lives: a page of lives for a given year, date and month, and a
 * reservation of one open live by its openId for a user. Both pass their strings unchanged to the
 * shared API and keep no state between calls.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.FreeLiveEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Open lives of one day and reserving one. Results arrive on the main thread.
 */
public class HistoryLiveListModel {
    public Observable<FreeLiveEntity> getHistoryLiveList(String privateKey, String sign, String timestamps,
            String year, String date, String month, String userId, String currentPage) {
        // Date parts go to the API in the order year, date, month, which matches this method's own
        // parameters. It is not year, month, date.
        return RetrofitUtil.getDemoApi().getHistoryLiveList(privateKey, sign, timestamps, year, date, month, userId,
                currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PublicEntity> saveCourseOpenBespeak(String privateKey, String sign, String timestamps,
            String openId, String userId) {
        return RetrofitUtil.getDemoApi().saveCourseOpenBespeak(privateKey, sign, timestamps, openId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
