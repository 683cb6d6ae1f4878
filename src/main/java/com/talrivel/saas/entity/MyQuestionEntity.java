/*
 * Holds one page of the user's questions, each with an id, text, teacher name, creation time and
 * reply count, plus the reported page count.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/qa/findMyQuestionList. */
public class MyQuestionEntity {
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
         * The fields are private and have no setters, so a ListBean is read-only once it is built.
         */
        public static class ListBean {
            private int id;
            private String context;
            private String teacherName;
            private String createTime;
            /**
             * A primitive int count, so a question without replies reads 0.
             */
            private int replyNum;

            public int getId() { return id; }
            /** The question text. */
            public String getContext() { return context; }
            public String getTeacherName() { return teacherName; }
            public String getCreateTime() { return createTime; }
            public int getReplyNum() { return replyNum; }
        }
    }
}
