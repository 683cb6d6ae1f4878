package com.talrivel.saas.entity;

/** Response of api/op/countReceiveAffiche. */
public class UserUnreadMsgEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
