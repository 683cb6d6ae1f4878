/*
 * Sends a mobile verification code and registers an account. registerAccount takes the mobile, a
 * code, the password, a from value and an rsaSign. The two calls are not linked here, so the code
 * argument of registerAccount is whatever the caller passes.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the registration screen. Results arrive on the main thread.
 */
public class RegisterAccountModel {
    /**
     * status is passed after mobile, and its values are not checked here.
     */
    public Observable<PublicEntity> sendMobileCode(String privateKey, String sign, String timestamps, String mobile,
            String status) {
        return RetrofitUtil.getDemoApi().sendMobileCode(privateKey, sign, timestamps, mobile, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * userPassword and rsaSign are passed on as given, with nothing encoded in this method.
     */
    public Observable<PublicEntity> registerAccount(String privateKey, String sign, String timestamps, String mobile,
            String code, String userPassword, String from, String rsaSign) {
        return RetrofitUtil.getDemoApi().registerAccount(privateKey, sign, timestamps, mobile, code, userPassword,
                from, rsaSign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
