package com.talrivel.saas.entity;

/** Response of api/user/queryMyMember. */
public class UserMemberEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
