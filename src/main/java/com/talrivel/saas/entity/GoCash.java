package com.talrivel.saas.entity;

/** Response of api/qa/extractEarning (withdraw the Q&A earnings). */
public class GoCash {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
