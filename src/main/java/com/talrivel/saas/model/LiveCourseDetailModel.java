/*
 * Fetches live course detail in two ways, a plain live detail and a classroom live detail, both
 * taking the same arguments. It also supports playback in two steps: getVideoPlaySign returns a
 * PlayInfoEntity, and getVideoPlayCode takes a palySign string and fetches the play code. The
 * steps are not chained here, so the caller decides which palySign is passed.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the live course detail screen. Results arrive on the main thread.
 */
public class LiveCourseDetailModel {
    /**
     * Unlike the playback methods, userId is a long and courseId an int here. Callers holding
     * string ids must convert them before calling.
     */
    public Observable<LiveCourseDetailEntity> getLiveDetailData(String privateKey, String sign, String timestamps,
            long userId, int courseId) {
        return RetrofitUtil.getDemoApi().getLiveDetailData(privateKey, sign, timestamps, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<LiveCourseDetailEntity> getClassroomLiveDetail(String privateKey, String sign, String timestamps,
            long userId, int courseId) {
        return RetrofitUtil.getDemoApi().getClassroomLiveDetail(privateKey, sign, timestamps, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * buyCourseId and prevCatalogId are passed after userId, in this order.
     */
    public Observable<PlayInfoEntity> getVideoPlaySign(String privateKey, String sign, String timestamps,
            String courseId, String catalogId, String userId, String buyCourseId, String prevCatalogId) {
        return RetrofitUtil.getDemoApi().getVideoPlaySign(privateKey, sign, timestamps, courseId, catalogId, userId,
                buyCourseId, prevCatalogId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * palySign is the only value sent besides the key, sign and time stamp. It goes to the API as
     * the fourth argument of getVideoPlayCode.
     */
    public Observable<PlayCodeInfoEntity> getVideoPlayCode(String privateKey, String sign, String timestamps,
            String palySign) {
        return RetrofitUtil.getDemoApi().getVideoPlayCode(privateKey, sign, timestamps, palySign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
