/*
 * Looks up tenant information from a dataKey string and checks the app version. Both requests pass
 * their arguments unchanged to the shared API, subscribe on the IO scheduler and keep no state, so
 * they can run in either order.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.TenantInfoEntity;
import com.talrivel.saas.entity.VersionCheckEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the tenant scanner screen. Results arrive on the main thread.
 */
public class ScannerPlatformModel {
    public Observable<TenantInfoEntity> getTenantInfo(String privateKey, String sign, String timestamps,
            String dataKey) {
        return RetrofitUtil.getDemoApi().getTenantInfo(privateKey, sign, timestamps, dataKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Only the key, sign and time stamp are sent; this method passes no version number.
     */
    public Observable<VersionCheckEntity> checkVersion(String privateKey, String sign, String timestamps) {
        return RetrofitUtil.getDemoApi().checkVersion(privateKey, sign, timestamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
