/*
 * The view's BaseView type is a BaseBean wrapping a Double, and settlement data arrives through
 * its own callback. countAvailableIncome takes a settlement id string, and settlementIncomeInfo
 * takes an int page.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.SettlementIncomeEntity;

/**
 * Available income and confirming a settlement.
 */
public interface SettlementAccountContract {
    interface View extends BaseView<BaseBean<Double>> {
        void showSettlementDataSuccess(SettlementIncomeEntity entity);
    }

    interface Presenter {
        void countAvailableIncome(String settlementId);

        void settlementIncomeInfo(int page);
    }
}
