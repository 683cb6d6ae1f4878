/*
 * Models the question type response: a success flag, a message and a list of id and name pairs.
 * The fields have no setters, so they stay at Java defaults unless they are filled reflectively
 * during deserialization.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Result of DemoApi.getExamQuestionType: the question types a free paper can draw from.
 */
public class QuestionType {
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

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
