package com.talrivel.saas.entity;

/** EventBus event: the course detail tab loaded the course; the course page and its directory tab read it. */
public class CourseFrgToAcMessage {
    public CourseDetailEntity.DetailEntity detail;

    public CourseFrgToAcMessage(CourseDetailEntity.DetailEntity detail) {
        this.detail = detail;
    }
}
