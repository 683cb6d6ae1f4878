/*
 * Holds the result of confirming a settlement: the settled amount as a double and the number of
 * the cycle it belongs to.
 */
package com.talrivel.saas.entity;

/** Response of api/agent/settlement/confirmSettlement. */
public class SettlementIncomeEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private double amount;
        private int cycleNum;

        public double getAmount() { return amount; }
        public int getCycleNum() { return cycleNum; }
    }
}
