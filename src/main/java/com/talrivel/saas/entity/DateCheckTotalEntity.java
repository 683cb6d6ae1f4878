package com.talrivel.saas.entity;

/** Response of api/user/totalSignInNum. */
public class DateCheckTotalEntity {
    private boolean success;
    private String message;
    private int entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    /** Total number of check-in days. */
    public int getEntity() { return entity; }
}
