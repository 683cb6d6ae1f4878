/*
 * Holds one teacher's profile: an id, a name, a career line, a picture path and an introduction
 * text.
 */
package com.talrivel.saas.entity;

/** Response of api/teacher/getTeacherInfo. */
public class TeacherInfoEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private int id;
        private String name;
        private String career;
        /**
         * The path is kept exactly as the server sends it; nothing here turns it into a full URL.
         */
        private String picPath;
        private String context;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getCareer() { return career; }
        public String getPicPath() { return picPath; }
        public String getContext() { return context; }
    }
}
