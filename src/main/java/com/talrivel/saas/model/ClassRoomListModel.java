/*
 * Supplies the small-class screen with its kind list and a paged, filtered lesson list. Both calls
 * subscribe on the io scheduler and deliver on the main thread.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.ClassRoomKindEntity;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the small-class live kinds and lessons. Results arrive on the main thread.
 */
public class ClassRoomListModel {
    public Observable<ClassRoomKindEntity> getKindList(String privateKey, String sign, String timestamps) {
        return RetrofitUtil.getDemoApi().getLiveClassRoomKind(privateKey, sign, timestamps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<LiveCourseListEntity> getClassRoomLiveList(String privateKey, String sign, String timestamps,
            int currentPage, String subjectIds, String courseName, int orderType) {
        // The API takes the arguments in a different order from this method's parameters:
        // orderType moves ahead of subjectIds and courseName. Any change to either parameter list
        // must keep the two in step.
        return RetrofitUtil.getDemoApi().getClassRoomLiveList(privateKey, sign, timestamps, currentPage, orderType,
                subjectIds, courseName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
