/*
 * Holds what the order screen needs before an order is placed: the price breakdown, the coupons
 * and activities that can apply, the school name and the user's balance. The three prices are
 * doubles in OrderPriceBean. Only the coupon bean implements Serializable, so a coupon can be put
 * into an Intent or Bundle as a Serializable extra while the other beans cannot.
 */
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
        private List<ActivityListBean> activityList;
        private String shopName;
        /**
         * The balance is a double and is not compared with realPrice anywhere in this class.
         */
        private double balance;

        public OrderPriceBean getOrderPrice() { return orderPrice; }
        public List<CouponCodeListBean> getCouponCodeList() { return couponCodeList; }
        public List<ActivityListBean> getActivityList() { return activityList; }
        public String getShopName() { return shopName; }
        public double getBalance() { return balance; }

        /** sumPrice: list price; memberPrice: the member's price (0 = none); realPrice: to pay. */
        public static class OrderPriceBean {
            /**
             * realPrice is stored separately from sumPrice and memberPrice rather than computed
             * from them here.
             */
            private double realPrice;
            private double sumPrice;
            private double memberPrice;

            public double getRealPrice() { return realPrice; }
            public double getSumPrice() { return sumPrice; }
            public double getMemberPrice() { return memberPrice; }
        }

        /**
         * There is no serialVersionUID, so Java derives one from the class shape, and changing
         * these fields changes that id for any stored copy.
         */
        public static class CouponCodeListBean implements Serializable {
            private String couponCode;
            private String title;
            private double amount;

            public String getCouponCode() { return couponCode; }
            public String getTitle() { return title; }
            public double getAmount() { return amount; }
        }

        public static class ActivityListBean {
            private int id;
            private String name;

            public int getId() { return id; }
            public String getName() { return name; }
        }
    }
}
