/*
 * Read-only holder for the coupon-shop data response: a success flag and a list of beans that
 * carry only a shop name, with no message field.
 */
package com.talrivel.saas.entity;

import java.util.List;

/** Response of api/op/showCouponShopData. */
public class CouponShopDataEntity {
    private boolean success;
    private List<EntityBean> entity;

    public boolean isSuccess() { return success; }
    public List<EntityBean> getEntity() { return entity; }

    public static class EntityBean {
        private String shopName;

        public String getShopName() { return shopName; }
    }
}
