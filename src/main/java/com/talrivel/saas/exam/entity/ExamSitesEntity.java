/*
 * Models the knowledge point response: a success flag, a message and a flat list of points, each
 * holding an id, a name and an int questionNum. No setters exist, so absent fields keep Java
 * defaults such as 0 and null.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Result of DemoApi.getTestSite: the knowledge points of the subjects.
 */
public class ExamSitesEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String name;
        private int questionNum;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getQuestionNum() {
            return questionNum;
        }
    }
}
