package com.talrivel.saas.entity;

/** Response of api/account/myAccount. */
public class MyAccountEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
