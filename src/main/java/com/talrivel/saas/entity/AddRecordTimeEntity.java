package com.talrivel.saas.entity;

/** EventBus event: how long a lesson was listened to; the course page saves it as a study record. */
public class AddRecordTimeEntity {
    public int courseId;
    public int catalogId;
    public int duration;
    public boolean finish;

    public AddRecordTimeEntity(int courseId, int catalogId, int duration, boolean finish) {
        this.courseId = courseId;
        this.catalogId = catalogId;
        this.duration = duration;
        this.finish = finish;
    }
}
