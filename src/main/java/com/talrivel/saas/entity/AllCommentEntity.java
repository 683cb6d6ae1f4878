/*
 * Holds one page of replies under a root comment: the page count and the replies, each with its
 * author, text, time and the nickname it answers.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/topic/reply/getTopicReplyList (with rootId). */
public class AllCommentEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int pages;
        /**
         * The replies on this page; the list stays null unless the response fills it, so check it
         * before iterating.
         */
        private List<ListBean> list;

        public int getPages() { return pages; }
        public List<ListBean> getList() { return list; }

        /**
         * One reply. id identifies it, and createTime is kept as the server's text rather than
         * parsed.
         */
        public static class ListBean {
            private int id;
            private String nickname;
            private String content;
            private String createTime;
            /** The nickname of the reply this one answers (empty for a reply to the root comment). */
            private String toNickname;

            public int getId() { return id; }
            public String getNickname() { return nickname; }
            public String getContent() { return content; }
            public String getCreateTime() { return createTime; }
            public String getToNickname() { return toNickname; }
        }
    }
}
