package com.talrivel.saas.exam.model;

import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Both requests run on the IO scheduler and deliver results on the Android main thread, so
 * subscribers can update views directly.
 */
public class ErrorCorrectionModel {
    /**
     * Every part in Files is sent in one multipart request.
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> Files) {
        return RetrofitUtil.getDemoApi().updateImg(Files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> errorCurrection(String userId, String token, String custom, String questionId, String
            desContent, String fiedUrls, String errorType) {
        return RetrofitUtil.getDemoApi().errorCurrection(userId, token, custom, questionId, desContent, fiedUrls, errorType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
