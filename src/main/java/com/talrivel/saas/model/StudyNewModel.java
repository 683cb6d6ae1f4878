/*
 * Collects the home tab's six requests: banners, majors, the newest live courses, free lives,
 * unread messages and the last playback. Each takes the caller's key, sign and timestamp, and the
 * last three also take a user id. All are subscribed on the IO scheduler and observed on the
 * Android main thread, so presenters can update views when results arrive.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.ChooseBannerEntity;
import com.talrivel.saas.entity.LastPlayHistoryEntity;
import com.talrivel.saas.entity.StudyNewEntity;
import com.talrivel.saas.entity.StudyNewFreeLiveEntity;
import com.talrivel.saas.entity.StudyNewMajorEntity;
import com.talrivel.saas.entity.UserUnreadMsgEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The home tab's requests. Results arrive on the main thread.
 */
public class StudyNewModel {
    /**
     * Needs only the key, sign and timestamp; no user is sent.
     */
    public Observable<ChooseBannerEntity> getBanner(String privateKey, String sign, String timestamps) {
        return RetrofitUtil.getDemoApi().getBanner(privateKey, sign, timestamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Like getBanner, this takes no user or request fields.
     */
    public Observable<StudyNewMajorEntity> getMajorList(String privateKey, String sign, String timestamps) {
        return RetrofitUtil.getDemoApi().getMajorList(privateKey, sign, timestamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Named getCourseList here, but it calls getMainNewLiveCourseList on the API and returns a
     * StudyNewEntity.
     */
    public Observable<StudyNewEntity> getCourseList(String privateKey, String sign, String timestamps) {
        return RetrofitUtil.getDemoApi().getMainNewLiveCourseList(privateKey, sign, timestamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * User-specific: userId is passed to the API, so it belongs among the signed fields.
     */
    public Observable<StudyNewFreeLiveEntity> getFreeLive(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().getFreeLive(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Scoped by userId in the same way as getFreeLive.
     */
    public Observable<UserUnreadMsgEntity> getUserUnreadMsg(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().getUserUnreadMsg(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the user's last playback record, scoped by userId like the two calls above it.
     */
    public Observable<LastPlayHistoryEntity> getLastPlayHistory(String privateKey, String sign, String timestamps, String userId) {
        return RetrofitUtil.getDemoApi().getLastPlayHistory(privateKey, sign, timestamps, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
