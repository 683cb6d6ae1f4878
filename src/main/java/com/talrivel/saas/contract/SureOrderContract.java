/*
 * gotoPay takes five strings in the order shopData, shareKey, orderNo, orderType, payType. The
 * view takes GoToPayEntity as its type and also receives one through showPayResult.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.GoToPayEntity;

/**
 * Getting the pay parameters of an order.
 */
public interface SureOrderContract {
    interface View extends BaseView<GoToPayEntity> {
        void showPayResult(GoToPayEntity entity);
    }

    interface Presenter {
        void gotoPay(String shopData, String shareKey, String orderNo, String orderType, String payType);
    }
}
