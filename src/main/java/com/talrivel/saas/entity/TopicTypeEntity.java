/*
 * Carries only the success flag and message; no list of topic types is exposed by this class.
 */
package com.talrivel.saas.entity;

/** Response of api/topic/getClassesTopicType. */
public class TopicTypeEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
