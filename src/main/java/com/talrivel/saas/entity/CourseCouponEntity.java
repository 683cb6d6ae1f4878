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

    /** A coupon of the course, as the user's own coupons list it. */
    public static class EntityBean extends CouponActivityEntity.EntityBean {
    }
}
