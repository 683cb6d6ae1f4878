/*
 * Carries only the success flag and message of the response; no entity payload is modeled.
 */
package com.talrivel.saas.exam.entity;

/**
 * Result of DemoApi.getGroupExamRecord.
 */
public class GroupExamRecordEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
