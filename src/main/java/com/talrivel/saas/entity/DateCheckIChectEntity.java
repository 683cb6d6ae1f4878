package com.talrivel.saas.entity;

/** Response of api/user/processingCheckIn: entity tells whether the user has checked in today. */
public class DateCheckIChectEntity {
    private boolean success;
    private boolean entity;

    public boolean isSuccess() { return success; }
    public boolean isEntity() { return entity; }
}
