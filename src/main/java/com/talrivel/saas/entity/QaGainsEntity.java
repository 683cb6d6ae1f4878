package com.talrivel.saas.entity;

/** Response of api/qa/queryMyEarningList. */
public class QaGainsEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
