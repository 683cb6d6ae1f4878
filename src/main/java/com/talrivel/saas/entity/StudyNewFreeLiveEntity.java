package com.talrivel.saas.entity;

/** Response of api/index/queryOpenCourseList. */
public class StudyNewFreeLiveEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
