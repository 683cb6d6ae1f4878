package com.talrivel.saas.entity;

/** Response of api/account/queryUserAccountHistories. */
public class MyAccountListEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
