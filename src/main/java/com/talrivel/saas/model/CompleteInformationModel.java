/*
 * Two requests that both return PublicEntity. One sends mobile and status to sendMobileCode; the
 * other sends sessionId, mobileCode and mobile to completeInformation. Both subscribe on
 * Schedulers.io() and observe on the main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests for completing a new account's phone number. Results arrive on the main thread.
 */
public class CompleteInformationModel {
    public Observable<PublicEntity> sendMobileCode(String privateKey, String sign, String timestamps, String mobile,
            String status) {
        return RetrofitUtil.getDemoApi().sendMobileCode(privateKey, sign, timestamps, mobile, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> completeInformation(String privateKey, String sign, String timestamps,
            String sessionId, String mobileCode, String mobile) {
        // The order here is sessionId, mobileCode, mobile, which matches the API call, whereas
        // sendMobileCode takes mobile first.
        return RetrofitUtil.getDemoApi().completeInformation(privateKey, sign, timestamps, sessionId, mobileCode,
                mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
