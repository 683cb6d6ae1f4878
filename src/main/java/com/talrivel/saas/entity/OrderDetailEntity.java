/*
 * Holds a single order's contents as two lists under entity. Coupons carry an id, title and
 * amount, and courses carry an id, name and price.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/order/orderInfoActivity: the coupons and courses of one order. */
public class OrderDetailEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        /**
         * The field names coupon and course are singular, though each holds a list.
         */
        private List<CouponBean> coupon;
        private List<CourseBean> course;

        public List<CouponBean> getCoupon() { return coupon; }
        public List<CourseBean> getCourse() { return course; }

        public static class CouponBean {
            private int id;
            private String title;
            /**
             * The coupon amount and the course price are separate doubles; this class works out no
             * total.
             */
            private double amount;

            public int getId() { return id; }
            public String getTitle() { return title; }
            public double getAmount() { return amount; }
        }

        public static class CourseBean {
            private int id;
            private String courseName;
            private double price;

            public int getId() { return id; }
            public String getCourseName() { return courseName; }
            public double getPrice() { return price; }
        }
    }
}
