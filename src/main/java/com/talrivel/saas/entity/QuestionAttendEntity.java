/*
 * Carries only the success flag and message of the attend-list call, with no list or other payload
 * of its own.
 */
package com.talrivel.saas.entity;

/** Response of api/qa/queryAttendListByQuestionId. */
public class QuestionAttendEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
