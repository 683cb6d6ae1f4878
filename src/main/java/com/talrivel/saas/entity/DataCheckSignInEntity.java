package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/user/querySignInList. */
public class DataCheckSignInEntity {
    private boolean success;
    private String message;
    private List<Integer> entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    /** Days of the asked month with a check-in. */
    public List<Integer> getEntity() { return entity; }
}
