/*
 * Forwards the signing values and the page to the API and returns its Observable, subscribed on
 * the io scheduler so the request runs off the main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.ExperListEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the teacher (expert) list. Results arrive on the main thread.
 */
public class ChooseLessonExperFragmentModel {
    public Observable<ExperListEntity> getExperListData(String privateKey, String sign, String timestamps,
            String currentPage) {
        // currentPage is passed on as a String, unchanged.
        return RetrofitUtil.getDemoApi().getExperListData(privateKey, sign, timestamps, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
