package com.talrivel.saas.entity;

/** Response of the old mobile/email verification endpoints. */
public class PublicStringEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
