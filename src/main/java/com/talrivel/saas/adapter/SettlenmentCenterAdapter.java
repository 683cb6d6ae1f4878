/*
 * Binds each settlement period to a row: the cycle number wrapped in a period label, the balance
 * amount after a yuan sign, and the creation time as given.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.SettlementListEntity;

import java.util.List;

/**
 * Settlement periods: cycle, amount and the time it was applied for.
 */
public class SettlenmentCenterAdapter extends BaseQuickAdapter<SettlementListEntity.EntityBean.SettlementListBean, BaseViewHolder> {

    public SettlenmentCenterAdapter(int layoutResId, List<SettlementListEntity.EntityBean.SettlementListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementListEntity.EntityBean.SettlementListBean item) {
        // Cycle 3 becomes "第3期"; the amount is concatenated without formatting, so 12.5 shows as
        // "¥12.5".
        helper.setText(R.id.settlement_item_cycle, "第" + item.getCycleNum() + "期")
                .setText(R.id.settlement_item_price, "¥" + item.getBalancePrice())
                .setText(R.id.settlement_item_time, item.getCreateTime());
    }
}
