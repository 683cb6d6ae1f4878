/*
 * Declares the requests for a class's details, its topics by page, joining it and its linked
 * course. The view gets one callback for each result, plus separate callbacks for an empty topic
 * list and a failed join.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.AddClassEntity;
import com.talrivel.saas.entity.ClassDetailEntity;
import com.talrivel.saas.entity.ClassTopicListEntity;
import com.talrivel.saas.entity.CourseDetailEntity;

/**
 * Class detail, its topics, joining it and its linked course.
 */
public interface ClassDetailsContract {
    interface View extends BaseView<ClassDetailEntity> {
        void onTopicListResult(ClassTopicListEntity entity);

        void onEmpty();

        void onAddClassSuccess(AddClassEntity entity);

        void onAddClassFailed();

        void onCourseInfoSuccess(CourseDetailEntity.DetailEntity entity);
    }

    interface Presenter {
        void getClassDetails(String classId);

        void getClassTopicList(String classId, int pageIndex);

        /**
         * Joining here also sends an isChange int, which ClassAllListContract.addClass does not
         * have.
         */
        void addClass(String classId, int isChange);

        void getCourseInfo(String courseId);
    }
}
