/*
 * Declares the request for a page of the user's coupons and for the shop items of one coupon.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.CouponEntity;
import com.talrivel.saas.entity.CouponShopDataEntity;

import java.util.List;

/**
 * The user's coupons (paged) and the shop items of one coupon.
 */
public interface CouponContract {
    interface View extends BaseView<CouponEntity> {
        void showCouponData(CouponEntity entity);

        void setCouponShopData(List<CouponShopDataEntity.EntityBean> data, int position);
    }

    interface Presenter {
        void getCouponList(String page);

        /**
         * The position is returned with the shop items in setCouponShopData, tying the items to
         * the entry they were requested for.
         */
        void getCouponShopData(String couponId, int position);
    }
}
