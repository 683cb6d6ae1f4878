/*
 * The view takes ExpertQuestionListEntity as its type and has separate callbacks for the teacher
 * info, the teacher's course list and an empty state. Each request is keyed by a teacherId string.
 * The two list requests also take the page as a string.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.ExpertQuestionListEntity;
import com.talrivel.saas.entity.TeacherInfoEntity;

/**
 * A teacher's profile, answered questions and courses.
 */
public interface ExpertDetailActivityContract {
    interface View extends BaseView<ExpertQuestionListEntity> {
        void showExperAmmountEmpty();

        void showTeacherInfoSuccess(TeacherInfoEntity entity);

        void showTeacherCourseListSuccess(CourseListEntity entity);
    }

    interface Presenter {
        void getExperDetailData(String teacherId, String page);

        void getExperInfoData(String teacherId);

        void getTeacherCourseListData(String teacherId, String page);
    }
}
