/*
 * Holds one page of play records, each naming the course, its type key, the lesson and when the
 * record was last updated. pages is the page count the server reports.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/play/record/findUserPlayRecordList. */
public class MyPlayHistoryEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int pages;
        private List<ListBean> list;

        public int getPages() { return pages; }
        public List<ListBean> getList() { return list; }

        /**
         * Has the same course fields as the last-play record, but carries updateTime in place of
         * the cover image.
         */
        public static class ListBean {
            private int courseId;
            private String courseName;
            private String courseTypeKey;
            private String catalogName;
            /**
             * Kept as the unparsed string the server sent; nothing here converts it to a date.
             */
            private String updateTime;

            public int getCourseId() { return courseId; }
            public String getCourseName() { return courseName; }
            public String getCourseTypeKey() { return courseTypeKey; }
            public String getCatalogName() { return catalogName; }
            public String getUpdateTime() { return updateTime; }
        }
    }
}
