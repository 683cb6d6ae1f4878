package com.talrivel.saas.entity;

/** Sticky EventBus message from a course page to its fragments: what 120 carries order number and share data. */
public class CourseDetailToOtherMessage {
    public int what;
    public String orderNo;
    public String shareUrl;
    public String courseName;
    public String courseDes;
    public String courseImageUrl;
}
