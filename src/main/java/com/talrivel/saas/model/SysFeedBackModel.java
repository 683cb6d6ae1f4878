/*
 * Posts a user's feedback text and email, running the call on the IO scheduler and reporting the
 * PublicEntity or error on the Android main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Posts a feedback to the school. Results arrive on the main thread.
 */
public class SysFeedBackModel {
    /**
     * The parameter named context is a plain String, not an Android Context.
     */
    public Observable<PublicEntity> putSysFeedback(String privateKey, String sign, String timestamps, String userId,
            String feedBackEmail, String context) {
        return RetrofitUtil.getDemoApi().putSysFeedback(privateKey, sign, timestamps, userId, feedBackEmail, context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
