/*
 * Declares the filtered, paged course list and its category data, together with a searchable class
 * list and joining a class. The same class calls appear in ClassAllListContract.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.AddClassEntity;
import com.talrivel.saas.entity.ClassAllEntity;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.VocationNewEntity;

/**
 * Filtered course list with categories, plus class search and joining.
 */
public interface CourseListContract {
    interface View extends BaseView<CourseListEntity> {
        void showVocationData(VocationNewEntity entity);

        void showClassListData(ClassAllEntity entity);

        void onAddClassSuccess(AddClassEntity entity);
    }

    interface Presenter {
        /**
         * All filters, including the page number, are passed as strings.
         */
        void getCourseListData(String currentPage, String orderType, String courseName, String subjectIds, String year, String courseTypeKey);

        void getVocationData();

        void getClassAllList(String className, int currentPage);

        void addClass(String classId);
    }
}
