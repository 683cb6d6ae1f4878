package com.talrivel.saas.entity;

/** Response of api/pay/gotoPay. */
public class GoToPayEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
