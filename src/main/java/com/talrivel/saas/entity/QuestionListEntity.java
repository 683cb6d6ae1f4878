/*
 * Holds one page of replies to a question, reached through entity. It has a page count and a list
 * of reply rows, and each row has an id, the author's nickname, the reply text and a creation
 * time.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/qa/queryReplyListByQaId. */
public class QuestionListEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * Page count as the server sends it; nothing here works it out from the size of list.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() { return pages; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String nickname;
            private String replyContext;
            /**
             * Kept as the server's text, and nothing in this class parses it into a date.
             */
            private String createTime;

            public int getId() { return id; }
            public String getNickname() { return nickname; }
            public String getReplyContext() { return replyContext; }
            public String getCreateTime() { return createTime; }
        }
    }
}
