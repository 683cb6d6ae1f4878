/*
 * Holds one page of comments on a topic: a page count and rows with an id, the author's nickname,
 * the content, a creation time and a reply count.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/topic/reply/getTopicReplyList. */
public class TopicDetailsEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * The page count is sent by the server and is not computed from list, so the list size
         * alone doesn't show whether more pages follow.
         */
        private int pages;
        private List<ListBean> list;

        public int getPages() { return pages; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String nickname;
            private String content;
            private String createTime;
            private int replyNum;

            public int getId() { return id; }
            public String getNickname() { return nickname; }
            public String getContent() { return content; }
            /**
             * The creation time is server text and is shown or compared as given.
             */
            public String getCreateTime() { return createTime; }
            /** Number of replies under this comment. */
            public int getReplyNum() { return replyNum; }
        }
    }
}
