package com.talrivel.saas.entity;

/** Response of api/index/indexDataOne. */
public class StudyNewMajorEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
