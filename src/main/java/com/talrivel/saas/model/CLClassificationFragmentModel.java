/*
 * Fetches the subject category list through getVocationDataText on RetrofitUtil.getDemoApi(),
 * passing the three request arguments unchanged and running the request on the io scheduler.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the vocation (subject category) data. Results arrive on the main thread.
 */
public class CLClassificationFragmentModel {
    public Observable<VocationNewEntity> getVocationData(String privateKey, String sign, String timestamps) {
        return RetrofitUtil.getDemoApi().getVocationDataText(privateKey, sign, timestamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
