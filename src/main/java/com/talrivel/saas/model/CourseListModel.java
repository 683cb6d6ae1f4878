/*
 * One filtered, paged course-list request, subscribed on the io scheduler and delivered on the
 * main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the course list. Results arrive on the main thread.
 */
public class CourseListModel {
    public Observable<CourseListEntity> getCourseListData(String privateKey, String sign, String timestamps,
            String currentPage, String orderType, String courseName, String subjectIds, String year,
            String courseTypeKey) {
        // All six page and filter values are Strings, forwarded in the same order as this method's
        // parameters.
        return RetrofitUtil.getDemoApi().getCourseListData(privateKey, sign, timestamps, currentPage, orderType,
                courseName, subjectIds, year, courseTypeKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
