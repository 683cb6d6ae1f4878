/*
 * Binds each order to a row showing its number, a status label, its time, the names of its items
 * and the paid price. Taps on the cancel button go to the adapter's item-child click listener.
 */
package com.talrivel.saas.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.entity.MyOrderEntity;

import java.util.List;

/**
 * My orders: number, state, time, items and price; the cancel button (child click) shows on unpaid orders.
 */
public class MyOrderAdapter extends BaseQuickAdapter<MyOrderEntity.EntityBean.ListBean, BaseViewHolder> {

    public MyOrderAdapter(int layoutResId, List<MyOrderEntity.EntityBean.ListBean> data, Context context) {
        super(layoutResId, data);
        // mContext is the base adapter's own context field, filled here from the caller.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderEntity.EntityBean.ListBean item) {
        String status = item.getOrderStatus();
        StringBuilder shops = new StringBuilder();
        if (item.getOrderDetailsList() != null) {
            for (MyOrderEntity.EntityBean.ListBean.OrderDetailsListBean detail : item.getOrderDetailsList()) {
                // A newline goes between names but never before the first, so items A and B give
                // "A\nB"; a null list leaves the text empty.
                if (shops.length() > 0) {
                    shops.append('\n');
                }
                shops.append(detail.getShopName());
            }
        }
        // Unknown statuses are shown as received. The cancel button is visible only for INIT, so
        // paid, cancelled and unknown orders hide it.
        helper.setText(R.id.item_order_no, "订单号: " + item.getOrderNo())
                .setText(R.id.item_order_status, "INIT".equals(status) ? "未支付"
                        : "SUCCESS".equals(status) ? "已支付" : "CANCEL".equals(status) ? "已取消" : status)
                .setText(R.id.item_order_time, item.getCreateTime())
                .setText(R.id.item_order_shop, shops.toString())
                .setText(R.id.item_order_price, "实付: ¥" + item.getRealPrice())
                .setGone(R.id.item_order_cancel, "INIT".equals(status))
                .addOnClickListener(R.id.item_order_cancel);
    }
}
