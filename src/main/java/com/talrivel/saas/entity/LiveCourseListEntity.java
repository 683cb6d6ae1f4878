/*
 * Holds one page of live course rows, together with the page number and a flag that tells whether
 * another page follows. Each row has an id, name, price, start time and cover image.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/course/liveCourseList and /api/course/liveSmallCourseList. */
public class LiveCourseListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int pageNum;
        /**
         * When hasNextPage is false, the caller has reached the last page. pageNum reports which
         * page this response is.
         */
        private boolean hasNextPage;
        private List<ListBean> list;

        public int getPageNum() { return pageNum; }
        public boolean isHasNextPage() { return hasNextPage; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String courseName;
            private double realPrice;
            private String lessonStartTime;
            /**
             * Uses the image bean of LiveCourseDetailEntity, so its single large URL field serves
             * both the list rows and the detail view.
             */
            private LiveCourseDetailEntity.EntityBean.ImageMapBean imageMap;

            public int getId() { return id; }
            public String getCourseName() { return courseName; }
            public double getRealPrice() { return realPrice; }
            public String getLessonStartTime() { return lessonStartTime; }
            public LiveCourseDetailEntity.EntityBean.ImageMapBean getImageMap() { return imageMap; }
        }
    }
}
