/*
 * Loads the user's claimable coupons through the presenter and shows them in a list. Tapping a row
 * toggles that coupon's id in the adapter's checked set, and the claim button sends the checked
 * ids to the presenter as one comma-joined string. A claim reported with reload true calls
 * initData again, which fetches the list anew. showCouponData and applyResult both clear the
 * checked set, so ticks never outlive the rows they belong to. initView relies on
 * couponActivityPresenter having been set by getPresenter.
 */
package com.talrivel.saas.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.CouponActivityContract;
import com.talrivel.saas.entity.CouponActivityEntity;
import com.talrivel.saas.presenter.CouponActivityPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The coupons the user can claim: tick some and claim them; the list then reloads.
 */
public class CouponActivity extends BaseActivity<CouponActivityPresenter, CouponActivityEntity> implements CouponActivityContract.View {
    private CouponActivityPresenter couponActivityPresenter;
    private TakeAdapter adapter;
    private TextView emptyText;
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public CouponActivityPresenter getPresenter() {
        couponActivityPresenter = new CouponActivityPresenter();
        return couponActivityPresenter;
    }

    @Override
    protected void initView() {
        couponActivityPresenter.attachView(this, this);
        // The stored user id is a long and is passed to the presenter as its decimal string.
        userId = String.valueOf(PreferencesUtils.getLong(this, Constant.USERIDKEY));
        emptyText = findViewById(R.id.coupon_empty);
        RecyclerView recyclerView = findViewById(R.id.coupon_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TakeAdapter();
        adapter.setOnItemClickListener((a, view, position) -> {
            CouponActivityEntity.EntityBean item = adapter.getItem(position);
            // remove returns false when the id was not ticked, so it is added instead. Tapping
            // coupon 7 once gives {7}, and tapping it again empties the set.
            if (item != null && !adapter.checked.remove(item.getId())) {
                adapter.checked.add(item.getId());
            }
            // Rebinds only this row so its checkbox reflects the new state.
            adapter.notifyItemChanged(position);
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.coupon_back).setOnClickListener(v -> finish());
        findViewById(R.id.coupon_take_btn).setOnClickListener(v -> {
            if (adapter.checked.isEmpty()) {
                showShortToast("请选择要领取的优惠券");
            } else {
                // The set is joined in HashSet order, so ticking ids 3 and 7 sends both in either
                // order, for example "3,7". The trailing true asks takeCouponSuccess to reload.
                couponActivityPresenter.takeCourseCoupon(userId, TextUtils.join(",", adapter.checked), true);
            }
        });
    }

    @Override
    protected void initData() {
        couponActivityPresenter.getCouponList(userId);
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    @Override
    public void showCouponData(List<CouponActivityEntity.EntityBean> data) {
        // Ticks from the previous list are dropped before the new rows are bound.
        adapter.checked.clear();
        adapter.setNewData(data);
        emptyText.setVisibility(View.GONE);
    }

    /** The list is empty (or could not be loaded). */
    @Override
    public void applyResult() {
        adapter.checked.clear();
        // Null data leaves the list with no rows, and the empty text takes its place.
        adapter.setNewData(null);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void takeCouponSuccess(boolean reload) {
        if (reload) {
            initData();
        }
    }

    @Override
    public void showDataSuccess(CouponActivityEntity entity) {
        showCouponData(entity.getEntity());
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
    }

    @Override
    public void setAdapter() {

    }

    static class TakeAdapter extends BaseQuickAdapter<CouponActivityEntity.EntityBean, BaseViewHolder> {
        /**
         * Holds coupon ids rather than positions, so a tick follows its coupon when rows are
         * rebound.
         */
        final Set<Integer> checked = new HashSet<>();

        TakeAdapter() {
            // Starts with no rows; data arrives through setNewData.
            super(R.layout.item_order_line, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponActivityEntity.EntityBean item) {
            // Reuses the order-line row layout, with the checkbox state read from the checked set
            // and the amount prefixed with the currency sign.
            helper.setGone(R.id.line_check, true)
                    .setChecked(R.id.line_check, checked.contains(item.getId()))
                    .setText(R.id.line_title, item.getTitle())
                    .setGone(R.id.line_sub, false)
                    .setText(R.id.line_value, "¥" + item.getAmount());
        }
    }
}
