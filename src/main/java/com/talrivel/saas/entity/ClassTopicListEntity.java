/*
 * Read-only holder for a paged topic list, shared by three topic queries. The outer success and
 * message wrap an EntityBean, whose pages count and list of ListBean rows describe one page of
 * topics. No field is assigned in code, so all values arrive through reflection-based filling; a
 * missing list stays null rather than empty.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/topic/findAllTopicList, myTopicList and findClassesTopicList. */
public class ClassTopicListEntity {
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

        public static class ListBean {
            private int id;
            private String title;
            private String content;
            private String nickname;
            private String className;
            private String createTime;
            /**
             * likeNum and replyNum are ints, so absent counts read as 0, never null.
             */
            private int likeNum;
            private int replyNum;

            public int getId() { return id; }
            public String getTitle() { return title; }
            public String getContent() { return content; }
            public String getNickname() { return nickname; }
            public String getClassName() { return className; }
            public String getCreateTime() { return createTime; }
            public int getLikeNum() { return likeNum; }
            public int getReplyNum() { return replyNum; }
        }
    }
}
