/*
 * The view takes SubmitOrderEntity as its type and has one callback for each other result:
 * refreshed price, pay parameters, pay success, pay again, the created order and the pay types.
 * All three presenter requests take the same shopData string. Pricing and creation also take an
 * activity id and a coupon code. The argument order differs, though: getCommodityPrice starts with
 * shopData, while createAppOrder puts payType first.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.CreatOrderEntity;
import com.talrivel.saas.entity.GoToPayEntity;
import com.talrivel.saas.entity.PayAgainEnity;
import com.talrivel.saas.entity.PaySuccessEntity;
import com.talrivel.saas.entity.QueryPayTypeEntity;
import com.talrivel.saas.entity.RefreshPriceEntity;
import com.talrivel.saas.entity.SubmitOrderEntity;

/**
 * Pricing and creating an order.
 */
public interface SubmitOrderContract {
    interface View extends BaseView<SubmitOrderEntity> {
        void showRefreshPriceData(RefreshPriceEntity refreshPriceEntity);

        void showPayResult(GoToPayEntity goToPayEntity);

        void showPaySuccess(PaySuccessEntity entity);

        void showPayAgain(PayAgainEnity payAgainEnity);

        void showCreatOrderData(CreatOrderEntity creatOrderEntity);

        void showPayType(QueryPayTypeEntity queryPayTypeEntity);
    }

    interface Presenter {
        void getOrderData(String shopData);

        void getCommodityPrice(String shopData, String activityId, String couponCode);

        void createAppOrder(String payType, String shopData, String activityId, String couponCode);
    }
}
