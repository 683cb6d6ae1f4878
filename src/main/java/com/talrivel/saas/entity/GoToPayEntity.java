package com.talrivel.saas.entity;

/** Response of api/pay/gotoPay. */
public class GoToPayEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    /** paid: the order is paid (balance); false while a billing service (Alipay/WeChat) has not paid it. */
    public static class EntityBean {
        private String orderNo;
        private boolean paid;

        public String getOrderNo() { return orderNo; }
        public boolean isPaid() { return paid; }
    }
}
