/*
 * Holds the recommended courses as two lists with the same course shape, plus an isCustom flag.
 * Each course carries an id, a name, a type key and a nested image map. The large picture is
 * reached through getImageMap().getMobileUrlMap().getLarge(), and any step in that chain can be
 * null if the response leaves it out.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/course/queryRecommendedCourseList. */
public class RecommendEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * isCustom has a setter but no getter in this class, so code can write it through
         * setIsCustom but cannot read it back here.
         */
        private boolean isCustom;
        private List<CourseMapListBean> courseMapList;
        /**
         * Uses the same element type as courseMapList, so one row class describes both lists.
         */
        private List<CourseMapListBean> groomCourseList;

        public void setIsCustom(boolean isCustom) { this.isCustom = isCustom; }
        public List<CourseMapListBean> getCourseMapList() { return courseMapList; }
        /**
         * A setter lets calling code swap the course list after the bean has been built.
         */
        public void setCourseMapList(List<CourseMapListBean> courseMapList) { this.courseMapList = courseMapList; }
        public List<CourseMapListBean> getGroomCourseList() { return groomCourseList; }

        public static class CourseMapListBean {
            private int id;
            private String courseName;
            private String courseTypeKey;
            private ImageMapBean imageMap;

            public int getId() { return id; }
            public String getCourseName() { return courseName; }
            public String getCourseTypeKey() { return courseTypeKey; }
            public ImageMapBean getImageMap() { return imageMap; }

            public static class ImageMapBean {
                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() { return mobileUrlMap; }

                public static class MobileUrlMapBean {
                    private String large;

                    public String getLarge() { return large; }
                }
            }
        }
    }
}
