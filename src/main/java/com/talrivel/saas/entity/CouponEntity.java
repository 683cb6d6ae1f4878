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
        }
    }
}
