/*
 * Read-only holder for one teacher's question list: entity wraps a list of ListBean rows with the
 * question text, the creation time as a raw String and a reply count.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/qa/getQuestionListByTeacherId. */
public class ExpertQuestionListEntity {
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
            private String questionContext;
            private String createTime;
            /**
             * replyCount is an int, so a missing value reads as 0 rather than null.
             */
            private int replyCount;

            public String getQuestionContext() { return questionContext; }
            public String getCreateTime() { return createTime; }
            public int getReplyCount() { return replyCount; }
        }
    }
}
