/*
 * Carries just the result of a payment: whether it succeeded, and the server's message.
 */
package com.talrivel.saas.entity;

/** Payment result handed to SubmitOrderContract.View.showPaySuccess. */
public class PaySuccessEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
