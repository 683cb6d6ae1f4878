/*
 * Holds the upcoming free live lessons, each with a string id, a name, the start time as text and
 * a numeric play status.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/index/queryOpenCourseList: the upcoming free (open) live lessons. */
public class StudyNewFreeLiveEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }

    public static class EntityBean {
        /**
         * This id is a String, unlike the int ids used by most other beans in this package.
         */
        private String id;
        private String liveName;
        /** "yyyy-MM-dd HH:mm" */
        private String startTime;
        /** 1 live, 2 not started, 3 ended */
        private int playStatus;

        public String getId() { return id; }
        public String getLiveName() { return liveName; }
        public String getStartTime() { return startTime; }
        /**
         * The status is an int; mapping it to a label is left to the caller.
         */
        public int getPlayStatus() { return playStatus; }
    }
}
