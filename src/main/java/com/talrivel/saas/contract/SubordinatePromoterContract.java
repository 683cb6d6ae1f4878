/*
 * Holds one paged request that takes the agent id and page as strings. The view's type is
 * BaseBean<AgentUserListBean>, and it adds nothing to BaseView.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.AgentUserListBean;
import com.talrivel.saas.entity.BaseBean;

/**
 * A promoter's sub-promoters.
 */
public interface SubordinatePromoterContract {
    interface View extends BaseView<BaseBean<AgentUserListBean>> {
    }

    interface Presenter {
        void queryChildAgentUserList(String agentId, String currentPage);
    }
}
