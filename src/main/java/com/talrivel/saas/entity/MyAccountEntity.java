/*
 * Holds the account balance as one double inside entity, alongside the usual success flag and
 * message.
 */
package com.talrivel.saas.entity;

/** Response of api/account/myAccount: the user's balance under entity. */
public class MyAccountEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * A primitive double, so an unset balance reads 0.0, never null.
         */
        private double balance;

        public double getBalance() { return balance; }
    }
}
