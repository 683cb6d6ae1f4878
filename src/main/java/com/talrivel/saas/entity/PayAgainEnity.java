package com.talrivel.saas.entity;

/** Response of api/order/queryOrderData (spelled as the callers spell it). */
public class PayAgainEnity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
