/*
 * Wraps eight calls on RetrofitUtil.getDemoApi() for phone, email and password setup. Each method
 * passes privateKey, sign and timestamps first and every other argument in the order received, and
 * returns the API's Observable with the request moved onto the io scheduler. The argument order is
 * the only link to the API, since every parameter is a String.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.PublicStringEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests for binding a phone number or email and setting the login password. Results arrive on the main thread.
 */
public class BindingPersonalModel {
    /**
     * Forwards the new mobile with its code, plus oldCode and userId; bindingEmailNum has the same
     * shape for an email address.
     */
    public Observable<PublicEntity> bindingPhoneNumNew(String privateKey, String sign, String timestamps,
            String mobile, String code, String oldCode, String userId) {
        return RetrofitUtil.getDemoApi().bindingPhoneNumNew(privateKey, sign, timestamps, mobile, code, oldCode, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * status is forwarded unchanged to the code-sending call; sendEmailCode has the same shape for
     * email.
     */
    public Observable<PublicEntity> sendMobileCode(String privateKey, String sign, String timestamps, String mobile,
            String status) {
        return RetrofitUtil.getDemoApi().sendMobileCode(privateKey, sign, timestamps, mobile, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Takes a sessionId and mobileCode instead of the code, oldCode and userId of
     * bindingPhoneNumNew.
     */
    public Observable<PublicEntity> bindingPhoneNum(String privateKey, String sign, String timestamps,
            String sessionId, String mobileCode, String mobile) {
        return RetrofitUtil.getDemoApi().bindingPhoneNum(privateKey, sign, timestamps, sessionId, mobileCode, mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * The two check calls return PublicStringEntity rather than PublicEntity.
     */
    public Observable<PublicStringEntity> checkBindingPhoneNumUser(String privateKey, String sign, String timestamps,
            String mobile, String mobileCode) {
        return RetrofitUtil.getDemoApi().checkBindingPhoneNumUser(privateKey, sign, timestamps, mobile, mobileCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> sendEmailCode(String privateKey, String sign, String timestamps, String email,
            String status) {
        return RetrofitUtil.getDemoApi().sendEmailCode(privateKey, sign, timestamps, email, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> bindingEmailNum(String privateKey, String sign, String timestamps, String email,
            String code, String oldCode, String userId) {
        return RetrofitUtil.getDemoApi().bindingEmailNum(privateKey, sign, timestamps, email, code, oldCode, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicStringEntity> checkBindingEmailNum(String privateKey, String sign, String timestamps,
            String email, String emailCode) {
        return RetrofitUtil.getDemoApi().checkBindingEmailNum(privateKey, sign, timestamps, email, emailCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> setPerfectPwd(String privateKey, String sign, String timestamps, String userId,
            String token, String userPassword, String confirmPassword, String rsaSign) {
        // userPassword and confirmPassword are forwarded as given, together with token and
        // rsaSign; this class neither compares nor encodes them.
        return RetrofitUtil.getDemoApi().setPerfectPwd(privateKey, sign, timestamps, userId, token, userPassword,
                confirmPassword, rsaSign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
