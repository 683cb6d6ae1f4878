/*
 * cancelOrder takes a list position beside the order id, and cancelOrderSuccess takes a position,
 * so the view can tell which row a cancel concerned. The seal info reaches the view only as a
 * boolean.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.MyOrderEntity;

/**
 * The user's orders, cancelling one, and the e-agreement switch.
 */
public interface MyOrderContract {
    interface View extends BaseView<MyOrderEntity> {
        void cancelOrderSuccess(int position);

        void setShopSealInfo(boolean isFlag);
    }

    interface Presenter {
        void getMyOrderList(String page);

        void cancelOrder(int orderId, int position);

        void getShopSealInfo();
    }
}
