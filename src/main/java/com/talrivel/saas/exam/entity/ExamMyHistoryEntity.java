package com.talrivel.saas.exam.entity;

/**
 * Result of DemoApi.getExamHistory.
 */
public class ExamMyHistoryEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
