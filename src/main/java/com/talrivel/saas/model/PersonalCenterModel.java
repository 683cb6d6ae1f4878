/*
 * Uploads image files, sets a user's avatar and loads user info. updateImg sends only the
 * multipart parts, without key, sign or time stamp, and returns an ImgEntity. updateUserAvatar
 * takes the avatar as a plain string, and the two are not chained here.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.ImgEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import okhttp3.MultipartBody;

/**
 * Requests of the personal center: avatar upload and user info. Results arrive on the main thread.
 */
public class PersonalCenterModel {
    /**
     * The list of parts is passed on as given. Building each MultipartBody.Part happens before
     * this call.
     */
    public Observable<ImgEntity> updateImg(List<MultipartBody.Part> files) {
        return RetrofitUtil.getDemoApi().updateImg(files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PublicEntity> updateUserAvatar(String privateKey, String sign, String timestamps, String userId,
            String avatar) {
        return RetrofitUtil.getDemoApi().updateUserAvatar(privateKey, sign, timestamps, userId, avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Calls the API method getUserInfo and returns its result as a PublicEntity.
     */
    public Observable<PublicEntity> getPersonalData(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().getUserInfo(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
