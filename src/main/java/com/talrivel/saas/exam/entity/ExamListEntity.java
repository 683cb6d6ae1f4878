package com.talrivel.saas.exam.entity;

/**
 * Result of DemoApi.getExamListData.
 */
public class ExamListEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
