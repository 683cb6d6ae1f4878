package com.talrivel.saas.entity;

/** EventBus event (sticky): reload the course comments. */
public class RefreshCourseFeedBackEvent {
}
