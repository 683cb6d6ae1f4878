package com.talrivel.saas.entity;

/** Response of api/user/userMemberBuyRecord. */
public class UserMemberBuyRecord {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
