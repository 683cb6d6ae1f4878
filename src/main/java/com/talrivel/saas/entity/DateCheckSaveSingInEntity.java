/*
 * Read-only holder for the save-check-in response: only a success flag and a message, with no
 * entity payload.
 */
package com.talrivel.saas.entity;

/** Response of api/user/saveSignIn. */
public class DateCheckSaveSingInEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
