/*
 * Carries only a success flag and a message; no list of payment types is mapped here.
 */
package com.talrivel.saas.entity;

/** Response of api/order/pay/queryPayTypeList. */
public class QueryPayTypeEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
