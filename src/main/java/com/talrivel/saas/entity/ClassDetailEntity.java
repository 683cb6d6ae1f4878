package com.talrivel.saas.entity;

/** Response of api/classes/info. */
public class ClassDetailEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
