/*
 * Holds a success flag, a message and a nested validity flag for the tenant's due-time check.
 */
package com.talrivel.saas.entity;

/** Response of api/boss/checkTenantDueTime. */
public class CheckEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * Reads false both when the check reports the tenant as not valid and when the field is
         * missing, since a boolean defaults to false.
         */
        private boolean validity;

        public boolean isValidity() { return validity; }
    }
}
