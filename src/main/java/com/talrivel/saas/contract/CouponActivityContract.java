/*
 * Declares the request for the claimable coupon list and the request to claim coupons.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.CouponActivityEntity;

import java.util.List;

/**
 * Coupons a user can claim, and claiming them.
 */
public interface CouponActivityContract {
    interface View extends BaseView<CouponActivityEntity> {
        void showCouponData(List<CouponActivityEntity.EntityBean> data);

        void takeCouponSuccess(boolean reload);
    }

    interface Presenter {
        void getCouponList(String id);

        /**
         * The reload flag is handed back unchanged to the view through takeCouponSuccess.
         */
        void takeCourseCoupon(String userId, String couponIds, boolean reload);
    }
}
