/*
 * Three separate requests for one teacher: that teacher's questions page by page, the teacher's
 * profile, and course pages filtered by teacher ids. Each method passes its arguments unchanged to
 * the shared API from RetrofitUtil and subscribes on the IO scheduler. The class holds no state,
 * so the calls can be made in any order.
 */
package com.talrivel.saas.model;

import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.ExpertQuestionListEntity;
import com.talrivel.saas.entity.TeacherInfoEntity;
import com.talrivel.saas.util.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests of the teacher detail screen. Results arrive on the main thread.
 */
public class ExpertDetailActivityModel {
    /**
     * Calls the API method getExperQuestionListData. The paging value currentPage is passed as a
     * string and is not checked here.
     */
    public Observable<ExpertQuestionListEntity> getExperQuestionByTeacherId(String privateKey, String sign,
            String timestamps, String teacherId, String userId, String currentPage) {
        return RetrofitUtil.getDemoApi().getExperQuestionListData(privateKey, sign, timestamps, teacherId, userId,
                currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<TeacherInfoEntity> getTeacherInfoData(String privateKey, String sign, String timestamps,
            String teacherId) {
        return RetrofitUtil.getDemoApi().getTeacherInfoData(privateKey, sign, timestamps, teacherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Arguments keep their order: teacherIds, then isNotTypeKey, then currentPage. teacherIds is
     * one string, so any joining of several ids must happen before this call.
     */
    public Observable<CourseListEntity> getCourseListData(String privateKey, String sign, String timestamps,
            String teacherIds, String isNotTypeKey, String currentPage) {
        return RetrofitUtil.getDemoApi().getCourseListData(privateKey, sign, timestamps, teacherIds, isNotTypeKey,
                currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
