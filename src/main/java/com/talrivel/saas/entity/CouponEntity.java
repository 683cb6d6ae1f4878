/*
 * Read-only holder for the coupon-list response: entity wraps a list of ListBean coupons, each
 * with code, title, amount and end time. Unlike the activity list, the rows sit one level deeper,
 * inside EntityBean.list.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/op/couponList. */
public class CouponEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int id;
            private String couponCode;
            private String title;
            private double amount;
            /**
             * endTime stays a raw String; nothing here parses or compares it.
             */
            private String endTime;

            public int getId() { return id; }
            public String getCouponCode() { return couponCode; }
            public String getTitle() { return title; }
            public double getAmount() { return amount; }
            public String getEndTime() { return endTime; }
        }
    }
}
