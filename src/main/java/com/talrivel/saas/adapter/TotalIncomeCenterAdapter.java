/*
 * Binds each income entry to a row: its income type as received, the order number after a label,
 * the creation time, and the amount as a plus-signed yuan value.
 */
package com.talrivel.saas.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.InComeListEntity;

import java.util.List;

/**
 * Income entries: type, order, time and amount.
 */
public class TotalIncomeCenterAdapter extends BaseQuickAdapter<InComeListEntity.EntityBean, BaseViewHolder> {

    public TotalIncomeCenterAdapter(int layoutResId, List<InComeListEntity.EntityBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InComeListEntity.EntityBean item) {
        // An income price of 8 shows as "+¥8"; the type text is not mapped to a label.
        helper.setText(R.id.earing_item_type, item.getIncomeType())
                .setText(R.id.earing_item_order, "订单号: " + item.getOrderNo())
                .setText(R.id.earing_item_time, item.getCreateTime())
                .setText(R.id.earing_item_price, "+¥" + item.getIncomePrice());
    }
}
