/*
 * Wraps two API calls, an image upload and an error report on a question. Each is an observable
 * that runs the request on the IO scheduler and delivers results on the Android main thread.
 */
package com.talrivel.saas.exam.model;

import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

public class ErrorCorrectionModel {
    /**
     * Every part in files is sent in one multipart request.
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> files) {
        return RetrofitUtil.getDemoApi().updateImg(files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * content and images go to the API as given; all seven arguments are Strings, so their order
     * must match the API method's, since a swap still compiles.
     */
    public Observable<PublicEntity> errorCurrection(String privateKey, String sign, String timestamps, String userId, String
            questionId, String content, String images) {
        return RetrofitUtil.getDemoApi().errorCurrection(privateKey, sign, timestamps, userId, questionId, content, images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
