package com.talrivel.saas.entity;

/** Response of api/op/countReceiveAffiche. */
public class UserUnreadMsgEntity {
    private boolean success;
    private String message;
    /** Number of unread messages. */
    private int entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public int getEntity() { return entity; }
}
