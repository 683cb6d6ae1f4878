/*
 * Provides a paged, filtered list of live courses and the vocation data used with it. Neither
 * method keeps state, and each returns a new chain on the shared API.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the live course list and the vocation data. Results arrive on the main thread.
 */
public class LiveListNewActModel {
    public Observable<LiveCourseListEntity> getLiveCourseListData(String privateKey, String sign, String timestamps,
            int currentPage, String subjectIds, String courseName, int orderType) {
        // The API takes orderType right after currentPage, before subjectIds and courseName, while
        // this method lists it last. Keep that mapping when changing either signature.
        return RetrofitUtil.getDemoApi().getLiveCourseListData(privateKey, sign, timestamps, currentPage, orderType,
                subjectIds, courseName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Calls getVocationDataText on the API. Only the key, sign and time stamp are sent.
     */
    public Observable<VocationNewEntity> getVocationData(String privateKey, String sign, String timestamps) {
        return RetrofitUtil.getDemoApi().getVocationDataText(privateKey, sign, timestamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
