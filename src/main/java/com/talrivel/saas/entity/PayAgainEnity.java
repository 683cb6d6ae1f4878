package com.talrivel.saas.entity;

/** Response of api/order/queryOrderData (spelled as the callers spell it). */
public class PayAgainEnity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    /** The unpaid order: what SureOrderActivity needs to pay it, and the user's balance. */
    public static class EntityBean {
        private String orderNo;
        private String orderType;
        private String shopData;
        private double realPrice;
        private double balance;

        public String getOrderNo() { return orderNo; }
        public String getOrderType() { return orderType; }
        public String getShopData() { return shopData; }
        public double getRealPrice() { return realPrice; }
        public double getBalance() { return balance; }
    }
}
