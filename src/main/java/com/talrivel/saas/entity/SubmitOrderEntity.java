package com.talrivel.saas.entity;

import java.io.Serializable;
import java.util.List;

/** Response of api/order/initOrder: the order about to be created. */
public class SubmitOrderEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private OrderPriceBean orderPrice;
        private List<CouponCodeListBean> couponCodeList;

        public OrderPriceBean getOrderPrice() { return orderPrice; }
        public List<CouponCodeListBean> getCouponCodeList() { return couponCodeList; }

        public static class OrderPriceBean {
            private double realPrice;

            public double getRealPrice() { return realPrice; }
        }

        public static class CouponCodeListBean implements Serializable {
        }
    }
}
