package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.CheckAgentAccountEntity;

/**
 * The promoter's payout accounts, one of which a settlement is paid to.
 */
public interface PreSettlementAccountContract {
    interface View extends BaseView<CheckAgentAccountEntity> {
    }

    interface Presenter {
        void queryAgentUserAccount();
    }
}
