/*
 * The view takes LiveCourseListEntity as its type and has a separate VocationNewEntity callback.
 * getLiveCourseList takes the subject ids and course name as strings, and the order type and page
 * as ints.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.VocationNewEntity;

/**
 * Live course list by category, name and sort.
 */
public interface LiveListNewActContract {
    interface View extends BaseView<LiveCourseListEntity> {
        void showVocationData(VocationNewEntity entity);
    }

    interface Presenter {
        void getLiveCourseList(String subjectIds, String courseName, int orderType, int currentPage);

        void getVocationData();
    }
}
