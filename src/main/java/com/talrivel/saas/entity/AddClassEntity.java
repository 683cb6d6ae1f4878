/*
 * Holds the result of joining a class: a success flag and the server's message.
 */
package com.talrivel.saas.entity;

/** Response of api/classes/joinClasses. */
public class AddClassEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
