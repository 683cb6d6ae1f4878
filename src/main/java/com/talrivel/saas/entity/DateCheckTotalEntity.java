package com.talrivel.saas.entity;

/** Response of api/user/totalSignInNum. */
public class DateCheckTotalEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
