/*
 * Binds each subordinate promoter to a row with its nickname, its creation time and its income sum
 * after a yuan sign.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.AgentUserListBean;

import java.util.List;

/**
 * Subordinate promoters: name, joining time and income.
 */
public class SubordinatePromoterAdapter extends BaseQuickAdapter<AgentUserListBean.AgentUserBean, BaseViewHolder> {

    public SubordinatePromoterAdapter(int layoutResId, List<AgentUserListBean.AgentUserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgentUserListBean.AgentUserBean item) {
        // A promoter with no income record shows "¥0" instead of failing on the null. Otherwise
        // the income sum string is shown as received.
        String income = item.getAgentIncome() == null ? "0" : item.getAgentIncome().getIncomeSumPrice();
        helper.setText(R.id.subord_item_name, item.getNickname())
                .setText(R.id.subord_item_time, item.getCreateTime())
                .setText(R.id.subord_item_income, "¥" + income);
    }
}
