/*
 * Holds the parsed last-played record. It has a success flag and a message at the top, and one
 * EntityBean that names the course, its type key, the lesson and a cover image.
 */
package com.talrivel.saas.entity;

/** Response of /api/play/record/getUserLastPlayCourseRecord: the course and lesson the user watched last. */
public class LastPlayHistoryEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    /**
     * Only courseId is numeric. Because it is a primitive int, an unset id reads 0 rather than
     * null.
     */
    public static class EntityBean {
        private int courseId;
        private String courseName;
        private String courseTypeKey;
        private String catalogName;
        private String imageUrl;

        public int getCourseId() { return courseId; }
        public String getCourseName() { return courseName; }
        public String getCourseTypeKey() { return courseTypeKey; }
        public String getCatalogName() { return catalogName; }
        public String getImageUrl() { return imageUrl; }
    }
}
