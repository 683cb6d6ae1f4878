/*
 * Shows the coupons the caller passed in and returns the one tapped as an activity result. The
 * list arrives ready-made in the extras, so this screen makes no request, and its presenter
 * callbacks are empty. Each exit goes through back, which sets result 702 with a code and a label,
 * except the back button, which closes with no result.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.SubmitOrderEntity;
import com.talrivel.saas.util.Constant;

import java.util.List;

/**
 * Picks one of the order's coupons (ORDER_TO_COUPON_DATA); returns result 702 with COUPON_CODE and
 * COUPON_NAME ("" code = no coupon).
 */
public class OrderCouponActivity extends BaseActivity {
    /**
     * Result code the caller matches in onActivityResult; both a tapped coupon and the "none" row
     * return it.
     */
    public static final int RESULT_COUPON = 702;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_coupon;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        // No extras at all leaves the list null, and the adapter is built with that value.
        List<SubmitOrderEntity.EntityBean.CouponCodeListBean> coupons = getIntent().getExtras() == null ? null
                : (List<SubmitOrderEntity.EntityBean.CouponCodeListBean>) getIntent().getExtras().getSerializable(Constant.ORDER_TO_COUPON_DATA);
        RecyclerView recyclerView = findViewById(R.id.order_coupon_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CouponAdapter adapter = new CouponAdapter(coupons);
        adapter.setOnItemClickListener((a, view, position) -> {
            // The adapter is read through the listener argument, so the cast is needed to get a
            // typed coupon.
            SubmitOrderEntity.EntityBean.CouponCodeListBean item = (SubmitOrderEntity.EntityBean.CouponCodeListBean) a.getItem(position);
            if (item != null) {
                back(item.getCouponCode(), item.getTitle());
            }
        });
        recyclerView.setAdapter(adapter);
        // Picking no coupon still returns 702, with an empty code and the label "不使用优惠券", so the
        // caller can clear a coupon it applied earlier.
        findViewById(R.id.order_coupon_none).setOnClickListener(v -> back("", "不使用优惠券"));
        findViewById(R.id.order_coupon_back).setOnClickListener(v -> finish());
    }

    /**
     * Both extras are always set; the caller tells "no coupon" apart by the empty code, not by a
     * missing extra.
     */
    private void back(String code, String name) {
        Intent intent = new Intent();
        intent.putExtra(Constant.COUPON_CODE, code);
        intent.putExtra(Constant.COUPON_NAME, name);
        setResult(RESULT_COUPON, intent);
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(Object o) {

    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    static class CouponAdapter extends BaseQuickAdapter<SubmitOrderEntity.EntityBean.CouponCodeListBean, BaseViewHolder> {
        CouponAdapter(List<SubmitOrderEntity.EntityBean.CouponCodeListBean> data) {
            super(R.layout.item_order_line, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SubmitOrderEntity.EntityBean.CouponCodeListBean item) {
            // A coupon titled "新人券" with amount 10 shows its code on the middle line and "-¥10" as
            // its value.
            helper.setText(R.id.line_title, item.getTitle())
                    .setText(R.id.line_sub, item.getCouponCode())
                    .setText(R.id.line_value, "-¥" + item.getAmount());
        }
    }
}
