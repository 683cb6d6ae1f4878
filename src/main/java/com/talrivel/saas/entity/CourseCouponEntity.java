package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/op/getCourseCouponList and api/op/couponReceive. */
public class CourseCouponEntity {
    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<EntityBean> getEntity() { return entity; }

    public static class EntityBean {
        private int id;
        private String title;
        private double amount;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public double getAmount() { return amount; }
    }
}
