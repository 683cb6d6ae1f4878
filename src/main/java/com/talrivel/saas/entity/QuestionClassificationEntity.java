package com.talrivel.saas.entity;

/** Response of api/qa/initSaveQuestion. */
public class QuestionClassificationEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
