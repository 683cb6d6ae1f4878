package com.talrivel.saas.entity;

/** Response of api/user/processingCheckIn; no member is read yet. */
public class DateCheckIChectEntity {
}
