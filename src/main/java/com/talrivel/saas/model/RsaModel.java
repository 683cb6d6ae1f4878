package com.talrivel.saas.model;

import com.talrivel.saas.entity.RsaEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the RSA public key and its sign. Results arrive on the main thread.
 */
public class RsaModel {
    public Observable<RsaEntity> getRsaSgin(String privateKey, String sign, String timestamps) {
        return RetrofitUtil.getDemoApi().getSignKey(privateKey, sign, timestamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
