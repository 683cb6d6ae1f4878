/*
 * Gathers four requests: the class itself, its paged topics, joining the class and a course's
 * detail. Each call subscribes on Schedulers.io() and observes on the main thread, so callers can
 * update views straight from onNext.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.AddClassEntity;
import com.talrivel.saas.entity.ClassDetailEntity;
import com.talrivel.saas.entity.ClassTopicListEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the class detail screen. Results arrive on the main thread.
 */
public class ClassDetailsModel {
    public Observable<ClassDetailEntity> getClassDetails(String privateKey, String sign, String timestamps,
            String userId, String classId) {
        return RetrofitUtil.getDemoApi().getClassDetails(privateKey, sign, timestamps, userId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * currentPage is an int here, while several other models pass pages as Strings.
     */
    public Observable<ClassTopicListEntity> getClassTopicList(String privateKey, String sign, String timestamps,
            String classId, int currentPage) {
        return RetrofitUtil.getDemoApi().getClassTopicList(privateKey, sign, timestamps, classId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Same addClass endpoint that ClassAllListModel uses, with the same argument order.
     */
    public Observable<AddClassEntity> addClass(String privateKey, String sign, String timestamps, String userId,
            String classId) {
        return RetrofitUtil.getDemoApi().addClass(privateKey, sign, timestamps, userId, classId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Returns the nested CourseDetailEntity.DetailEntity type and makes the same call as
     * CourseDetailModel.getCourseDetail.
     */
    public Observable<CourseDetailEntity.DetailEntity> getCourseDetail(String privateKey, String sign,
            String timestamps, String userId, String courseId) {
        return RetrofitUtil.getDemoApi().getCourseDetail(privateKey, sign, timestamps, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
