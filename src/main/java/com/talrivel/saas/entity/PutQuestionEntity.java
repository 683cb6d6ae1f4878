/*
 * Carries only the outcome of submitting a question: a success flag and a server message.
 */
package com.talrivel.saas.entity;

/** Response of api/qa/saveQuestion. */
public class PutQuestionEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
