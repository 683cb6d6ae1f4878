package com.talrivel.saas.exam.entity;

/**
 * Result of DemoApi.getExamSubject and setSubject.
 */
public class ExamSelectSubject {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
