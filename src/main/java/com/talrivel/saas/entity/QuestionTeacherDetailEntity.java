/*
 * Holds one question for its detail view: the text, the asker's nickname, the teacher it went to,
 * the creation time, and the like and reply counts, plus the like flag and the asker id noted on
 * their fields.
 */
package com.talrivel.saas.entity;

/** Response of api/qa/findQuestionById. */
public class QuestionTeacherDetailEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int id;
        private String context;
        private String nickname;
        private String teacherName;
        private String createTime;
        /**
         * thumbNum counts likes from every user while thumb is only the requesting user's own
         * like; the two are separate fields and nothing here keeps them in step.
         */
        private int thumbNum;
        private int replyNum;
        /** Whether the requesting user has liked the question. */
        private boolean thumb;
        /** The asker. */
        private long userId;

        public int getId() { return id; }
        public String getContext() { return context; }
        public String getNickname() { return nickname; }
        public String getTeacherName() { return teacherName; }
        public String getCreateTime() { return createTime; }
        public int getThumbNum() { return thumbNum; }
        public int getReplyNum() { return replyNum; }
        public boolean isThumb() { return thumb; }
        /**
         * Unlike the int ids elsewhere in this bean, the asker id is a long.
         */
        public long getUserId() { return userId; }
    }
}
