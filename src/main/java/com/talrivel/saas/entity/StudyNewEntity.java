/*
 * Holds the four course lists of the home page: live, small-class, selected and hot. All four
 * reuse the list row of CourseListEntity, so every section shares one row type.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/index/indexDataTwo: the course lists of the home page. */
public class StudyNewEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /** hot live courses (courseTypeKey LIVE) */
        private List<CourseListEntity.EntityBean.ListBean> liveCourseList;
        /** small-class live courses (courseTypeKey SMALL) */
        private List<CourseListEntity.EntityBean.ListBean> smallCourseList;
        /**
         * None of the four lists has a default value, so a list the response leaves out stays null
         * and callers need to check it before iterating.
         */
        private List<CourseListEntity.EntityBean.ListBean> selectedCourseList;
        private List<CourseListEntity.EntityBean.ListBean> hotCourseList;

        public List<CourseListEntity.EntityBean.ListBean> getLiveCourseList() { return liveCourseList; }
        public List<CourseListEntity.EntityBean.ListBean> getSmallCourseList() { return smallCourseList; }
        public List<CourseListEntity.EntityBean.ListBean> getSelectedCourseList() { return selectedCourseList; }
        public List<CourseListEntity.EntityBean.ListBean> getHotCourseList() { return hotCourseList; }
    }
}
