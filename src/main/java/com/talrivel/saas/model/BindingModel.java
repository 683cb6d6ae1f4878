/*
 * Wraps three account-binding calls on RetrofitUtil.getDemoApi(). Each method takes privateKey,
 * sign and timestamps first, forwards every argument in the order received, and runs its request
 * on the io scheduler.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.BindingEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests for third-party account binding. Results arrive on the main thread.
 */
public class BindingModel {
    public Observable<BindingEntity> queryUserBundling(String privateKey, String sign, String timestamps,
            String userId) {
        return RetrofitUtil.getDemoApi().queryUserBundling(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<BindingEntity> unBinding(String privateKey, String sign, String timestamps, String appType,
            String passWord, String userId) {
        // Forwards to the API method unbinding, spelled differently from this method; appType and
        // passWord are passed on unchanged.
        return RetrofitUtil.getDemoApi().unbinding(privateKey, sign, timestamps, appType, passWord, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> loginBinding(String privateKey, String sign, String timestamps, String appType,
            String appId, String cusName, String avatar, String from, String userId) {
        // All arguments are plain strings, so a swapped order would still compile; the order here
        // must match the API's.
        return RetrofitUtil.getDemoApi().loginBinding(privateKey, sign, timestamps, appType, appId, cusName, avatar,
                from, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
