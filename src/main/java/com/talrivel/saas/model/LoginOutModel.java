package com.talrivel.saas.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * Cancels (deletes) the account. Results arrive on the main thread.
 */
public class LoginOutModel {
    /**
     * The caller gives only the time stamp and the user id, so the request is signed here: the user id is
     * sent as the account, no password is sent.
     */
    public Observable<PublicEntity> cancellation(String timeStamp, String userId) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("account", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        if (timeStamp != null) {
            paramsMap.put(Constant.TIME_STAMP, timeStamp);
        }
        return RetrofitUtil.getDemoApi().cancellation("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
