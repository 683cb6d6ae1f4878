package com.talrivel.saas.entity;

/** Response of /api/play/record/getUserLastPlayCourseRecord; no member is read yet. */
public class LastPlayHistoryEntity {
}
