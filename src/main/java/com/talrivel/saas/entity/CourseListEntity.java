/*
 * Read-only holder for the all-courses list response: entity wraps a list of ListBean rows with
 * id, name, type key, price, lesson count and image map. imageMap is typed as RecommendEntity's
 * ImageMapBean, the same type CourseDetailEntity's detail bean uses, so both expose one image
 * type.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/course/getAllCourseList. */
public class CourseListEntity {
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
            private int id;
            private String courseName;
            private String courseTypeKey;
            /**
             * realPrice is a double, so it is not an exact decimal amount; lessonNum reads as 0
             * when absent.
             */
            private double realPrice;
            private int lessonNum;
            private RecommendEntity.EntityBean.CourseMapListBean.ImageMapBean imageMap;

            public int getId() { return id; }
            public String getCourseName() { return courseName; }
            public String getCourseTypeKey() { return courseTypeKey; }
            public double getRealPrice() { return realPrice; }
            public int getLessonNum() { return lessonNum; }
            public RecommendEntity.EntityBean.CourseMapListBean.ImageMapBean getImageMap() { return imageMap; }
        }
    }
}
