/*
 * The view takes BaseBean of AgentUserListBean.AgentUserBean as its type and has separate
 * callbacks for the income list and settlement data. queryAgentIncome takes no arguments. The list
 * request takes an int agent id and page, and settlementIncomeInfo takes an int settlementFrom.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.AgentUserListBean;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.InComeListBean;
import com.talrivel.saas.entity.SettlementIncomeEntity;

/**
 * Promoter income summary, income list and settlement.
 */
public interface TotalIncomeContract {
    interface View extends BaseView<BaseBean<AgentUserListBean.AgentUserBean>> {
        void showIncomeList(BaseBean<InComeListBean> baseBean);

        void showSettlementDataSuccess(SettlementIncomeEntity entity);
    }

    interface Presenter {
        void queryAgentIncome();

        void queryIncomeInfoList(int agentId, int page);

        void settlementIncomeInfo(int settlementFrom);
    }
}
