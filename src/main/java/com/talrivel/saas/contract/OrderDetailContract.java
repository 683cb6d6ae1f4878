/*
 * The order is fetched by a string orderId. Coupons reach the view as an untyped List<?>, so the
 * receiver must cast the elements itself.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.OrderDetailEntity;

import java.util.List;

/**
 * Courses and coupons of a paid order.
 */
public interface OrderDetailContract {
    interface View extends BaseView<OrderDetailEntity> {
        void setOrderCoupon(List<?> list);
    }

    interface Presenter {
        void getOrderInfoActivity(String orderId);
    }
}
