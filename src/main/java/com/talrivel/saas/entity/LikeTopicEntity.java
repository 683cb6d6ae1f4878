/*
 * Carries only the outcome of a like request: a success flag and a server message.
 */
package com.talrivel.saas.entity;

/** Response of api/topic/likeTopic. */
public class LikeTopicEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
