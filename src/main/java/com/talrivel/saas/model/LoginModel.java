/*
 * Logs a user in with an account, a password and an rsaSign value. It also fetches a third-party
 * sign entity for the login screen. Both calls pass their strings unchanged.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.JudgeThirdPartySignEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the login screen. Results arrive on the main thread.
 */
public class LoginModel {
    /**
     * userPassword and rsaSign are passed on as given. Nothing is encoded or checked here.
     */
    public Observable<PublicEntity> gotoLogin(String privateKey, String sign, String timestamps, String account,
            String userPassword, String rsaSign) {
        return RetrofitUtil.getDemoApi().gotoLogin(privateKey, sign, timestamps, account, userPassword, rsaSign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends only the key, sign and time stamp, with no user data.
     */
    public Observable<JudgeThirdPartySignEntity> getThirdPartySign(String privateKey, String sign, String timestamps) {
        return RetrofitUtil.getDemoApi().getThirdPartySign(privateKey, sign, timestamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
