/*
 * Four check-in requests, each taking the signing values and userId. checkIn calls saveSignIn,
 * getDataRecord calls getIsCheckIn, getDataAccumulative calls getCheckInTotalData and
 * getDataSignIn calls getCheckInData with a year and month. Each subscribes on the io scheduler
 * and observes on the main thread, and they share no state.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.DataCheckSignInEntity;
import com.talrivel.saas.entity.DateCheckIChectEntity;
import com.talrivel.saas.entity.DateCheckSaveSingInEntity;
import com.talrivel.saas.entity.DateCheckTotalEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the daily check-in. Results arrive on the main thread.
 */
public class DateCheckInActivityModel {
    public Observable<DateCheckSaveSingInEntity> checkIn(String privateKey, String sign, String timestamps,
            String userId) {
        return RetrofitUtil.getDemoApi().saveSignIn(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<DateCheckIChectEntity> getDataRecord(String privateKey, String sign, String timestamps,
            String userId) {
        // getDataRecord calls getIsCheckIn, not an endpoint with "record" in its name.
        return RetrofitUtil.getDemoApi().getIsCheckIn(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<DateCheckTotalEntity> getDataAccumulative(String privateKey, String sign, String timestamps,
            String userId) {
        return RetrofitUtil.getDemoApi().getCheckInTotalData(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<DataCheckSignInEntity> getDataSignIn(String privateKey, String sign, String timestamps,
            String userId, String year, String month) {
        // year and month are Strings passed straight through; no range check happens here.
        return RetrofitUtil.getDemoApi().getCheckInData(privateKey, sign, timestamps, userId, year, month)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
