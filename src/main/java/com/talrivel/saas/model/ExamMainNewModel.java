package com.talrivel.saas.model;

import com.talrivel.saas.entity.ExamMajorTvEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the subject shown on the exam home page. Results arrive on the main thread.
 */
public class ExamMainNewModel {
    public Observable<ExamMajorTvEntity> getMajorTv(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().getMajorTv(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
