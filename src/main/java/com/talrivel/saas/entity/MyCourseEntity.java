/*
 * Holds the user's course list. Each row has a course type key, an order number and a CourseBean
 * with the course's id, name, type, status and cover image. The image beans are declared at the
 * top level of this class rather than inside CourseBean.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/course/myCourseList. */
public class MyCourseEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            /**
             * courseTypeKey appears both on the row and on its course, and the two are read
             * through separate getters.
             */
            private String courseTypeKey;
            private String orderNo;
            private CourseBean course;

            public String getCourseTypeKey() { return courseTypeKey; }
            public String getOrderNo() { return orderNo; }
            public CourseBean getCourse() { return course; }

            public static class CourseBean {
                private int id;
                private String courseName;
                private String courseTypeKey;
                /**
                 * status is a String here, unlike the int status in the live course detail.
                 */
                private String status;
                private ImageMapBean imageMap;

                public int getId() { return id; }
                public String getCourseName() { return courseName; }
                public String getCourseTypeKey() { return courseTypeKey; }
                public String getStatus() { return status; }
                public ImageMapBean getImageMap() { return imageMap; }
            }
        }
    }

    /**
     * Kept separate from the live course image beans, even though both map only a large URL, so a
     * change here does not affect them.
     */
    public static class ImageMapBean {
        private MobileUrlMapBean mobileUrlMap;

        public MobileUrlMapBean getMobileUrlMap() { return mobileUrlMap; }
    }

    public static class MobileUrlMapBean {
        private String large;

        public String getLarge() { return large; }
    }
}
