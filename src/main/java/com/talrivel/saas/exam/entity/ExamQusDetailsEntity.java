package com.talrivel.saas.exam.entity;

/**
 * Result of DemoApi.startExam and getNewCourseExam.
 */
public class ExamQusDetailsEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
