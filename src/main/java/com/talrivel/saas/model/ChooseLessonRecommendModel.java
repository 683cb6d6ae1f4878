/*
 * Two separate requests for the recommend screen, scheduled alike: subscription happens on
 * Schedulers.io() and results or errors reach subscribers through observeOn on the main thread.
 * Neither uses the other's result, so callers may issue them in any order.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.ChooseBannerEntity;
import com.talrivel.saas.entity.RecommendEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the recommended courses and the banner. Results arrive on the main thread.
 */
public class ChooseLessonRecommendModel {
    public Observable<RecommendEntity> getRecommendList(String privateKey, String sign, String timestamps,
            String userId) {
        // userId is sent with this request, while the banner call below takes no user.
        return RetrofitUtil.getDemoApi().getRecommendList(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<ChooseBannerEntity> getBanner(String privateKey, String sign, String timestamps) {
        return RetrofitUtil.getDemoApi().getBanner(privateKey, sign, timestamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
