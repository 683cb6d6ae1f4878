/*
 * Holds one topic for its detail view: id, title, content, author nickname, class name, creation
 * time, the like and reply counts, and the requesting user's like flag.
 */
package com.talrivel.saas.entity;

/** Response of api/topic/topicInfo. */
public class TopicEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int id;
        private String title;
        private String content;
        private String nickname;
        private String className;
        private String createTime;
        private int likeNum;
        private int replyNum;
        /**
         * like is only this user's own like while likeNum counts everyone's; no code here keeps
         * the two consistent after a change.
         */
        private boolean like;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getNickname() { return nickname; }
        public String getClassName() { return className; }
        public String getCreateTime() { return createTime; }
        public int getLikeNum() { return likeNum; }
        public int getReplyNum() { return replyNum; }
        /** Whether the requesting user has liked the topic. */
        public boolean isLike() { return like; }
    }
}
