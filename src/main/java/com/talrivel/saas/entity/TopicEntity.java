package com.talrivel.saas.entity;

/** Response of api/topic/topicInfo. */
public class TopicEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
