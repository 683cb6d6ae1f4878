/*
 * Requests behind a course's directory and video playback. getVideoPlaySign returns a
 * PlayInfoEntity, and getVideoPlayCode takes a palySign String. The package-course list and the
 * catalog directory return nested CourseDetailEntity types. Every call subscribes on the io
 * scheduler and is observed on the main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests for the course directory and the play (download) codes. Results arrive on the main thread.
 */
public class CourseDirPlayModel {
    public Observable<PlayInfoEntity> getVideoPlaySign(String privateKey, String sign, String timestamps,
            String courseId, String catalogId, String userId, String buyCourseId, String prevCatalogId) {
        // buyCourseId and prevCatalogId follow userId, in the same order as the parameters.
        return RetrofitUtil.getDemoApi().getVideoPlaySign(privateKey, sign, timestamps, courseId, catalogId, userId,
                buyCourseId, prevCatalogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<PlayCodeInfoEntity> getVideoPlayCode(String privateKey, String sign, String timestamps,
            String palySign) {
        // The palySign argument is passed on as given.
        return RetrofitUtil.getDemoApi().getVideoPlayCode(privateKey, sign, timestamps, palySign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CourseDetailEntity.DirectoryNewCourseEntity> getPackageCourseLit(String privateKey, String sign,
            String timestamps, String courseId, String userId) {
        // The API method name getPackageCourseLit is used as it stands.
        return RetrofitUtil.getDemoApi().getPackageCourseLit(privateKey, sign, timestamps, courseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<CourseDetailEntity.DirectoryNewCatalogEntity> getCourseDirectory(String privateKey, String sign,
            String timestamps, String courseId, String buyCourseId, String userId) {
        // Here buyCourseId comes before userId, unlike getVideoPlaySign; each order matches its
        // own API call.
        return RetrofitUtil.getDemoApi().getCourseDirectory(privateKey, sign, timestamps, courseId, buyCourseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
