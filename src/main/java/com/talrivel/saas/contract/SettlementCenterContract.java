/*
 * Holds one request that takes the agent id and current page, both as strings. The view adds
 * nothing to BaseView over SettlementListEntity.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.SettlementListEntity;

/**
 * Settlement periods of a promoter.
 */
public interface SettlementCenterContract {
    interface View extends BaseView<SettlementListEntity> {
    }

    interface Presenter {
        void querySettlementList(String agentId, String currentPage);
    }
}
