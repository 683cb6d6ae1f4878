/*
 * Holds the two totals of an order after coupons are applied: the summed discount and the summed
 * price to pay, both as doubles.
 */
package com.talrivel.saas.entity;

/** Response of api/order/getOrderShopList: the order price after coupons. */
public class RefreshPriceEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public EntityBean getEntity() { return entity; }

    public static class EntityBean {
        private double sumDiscountPrice;
        /**
         * Both amounts are doubles, so any rounding needed for display is left to the caller.
         */
        private double sumRealPrice;

        public double getSumDiscountPrice() { return sumDiscountPrice; }
        public double getSumRealPrice() { return sumRealPrice; }
    }
}
