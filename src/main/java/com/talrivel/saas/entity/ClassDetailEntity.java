/*
 * Read-only holder for the class-info response: a success flag and a message wrap one EntityBean
 * that describes the class. No setter or constructor assigns any field here, so values come only
 * from reflection-based filling such as a JSON mapper; otherwise every getter returns false, 0 or
 * null.
 */
package com.talrivel.saas.entity;

/** Response of api/classes/info. */
public class ClassDetailEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int id;
        private String name;
        private String summary;
        private int studentNum;
        private int courseId;
        /** Whether the requesting user has joined the class. */
        private boolean join;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getSummary() { return summary; }
        public int getStudentNum() { return studentNum; }
        public int getCourseId() { return courseId; }
        public boolean isJoin() { return join; }
    }
}
