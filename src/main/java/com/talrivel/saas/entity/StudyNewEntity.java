package com.talrivel.saas.entity;

/** Response of api/index/indexDataTwo. */
public class StudyNewEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
