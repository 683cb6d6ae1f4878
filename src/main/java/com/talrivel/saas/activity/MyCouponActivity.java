/*
 * Shows the user's coupons in a paged, pull-to-refresh list and, when a row is tapped, asks the
 * presenter which shops that coupon applies to and writes them under the row. load stores the
 * requested page in currentPage before calling the presenter. showCouponData reads it when the
 * response arrives, replacing the list for page 1 and appending otherwise. applyResult sets a flag
 * that refuses further load-more until a page-1 load clears it. The shop text lives in the
 * adapter's position-keyed map: setCouponShopData fills it and convert reads it.
 */
package com.talrivel.saas.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.CouponContract;
import com.talrivel.saas.entity.CouponEntity;
import com.talrivel.saas.entity.CouponShopDataEntity;
import com.talrivel.saas.presenter.CouponPresenter;
import com.talrivel.saas.util.RefreshUtil;

import java.util.List;

/**
 * My coupons, paged; tapping one lists what it applies to. The header leads to the coupons one can claim.
 */
public class MyCouponActivity extends BaseActivity<CouponPresenter, CouponEntity> implements CouponContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Assigned only in getPresenter, and initView calls attachView on it, so getPresenter has to
     * run before initView.
     */
    private CouponPresenter couponPresenter;
    private BGARefreshLayout refreshLayout;
    private MyCouponAdapter adapter;
    /**
     * Page of the last request rather than the last response; showCouponData treats 1 as replace.
     */
    private int currentPage = 1;
    /**
     * True once applyResult has run, which blocks load-more; only a page-1 load clears it.
     */
    private boolean isLoadMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_coupon_refresh);
    }

    @Override
    public CouponPresenter getPresenter() {
        couponPresenter = new CouponPresenter(this);
        return couponPresenter;
    }

    @Override
    protected void initView() {
        couponPresenter.attachView(this, this);
        refreshLayout = findViewById(R.id.my_coupon_refresh);
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refreshLayout.setDelegate(this);
        RecyclerView recyclerView = findViewById(R.id.my_coupon_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCouponAdapter();
        // The lookup carries the row position so the answer lands on the same row; when getItem
        // returns null, nothing is sent.
        adapter.setOnItemClickListener((a, view, position) -> {
            CouponEntity.EntityBean.ListBean item = adapter.getItem(position);
            if (item != null) {
                couponPresenter.getCouponShopData(String.valueOf(item.getId()), position);
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.my_coupon_back).setOnClickListener(v -> finish());
        findViewById(R.id.my_coupon_take).setOnClickListener(v -> startActivity(CouponActivity.class));
    }

    @Override
    protected void initData() {
        showLoadingView();
        load(1);
    }

    private void load(int page) {
        currentPage = page;
        if (page == 1) {
            isLoadMore = false;
        }
        couponPresenter.getCouponList(String.valueOf(page));
    }

    @Override
    protected void reloadActivity() {
        load(1);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        load(1);
    }

    @Override
    public void showCouponData(CouponEntity entity) {
        if (currentPage == 1) {
            // Shop text is keyed by row position, so old entries would attach to the wrong coupons
            // in the new list; a text stored for position 3 would show under whatever coupon now
            // sits at position 3.
            adapter.shopText.clear();
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        endRefresh();
    }

    @Override
    public void setCouponShopData(List<CouponShopDataEntity.EntityBean> data, int position) {
        // Joins the shop names after the prefix with "、": shops A and B give "适用: A、B", and an
        // empty list leaves only the prefix.
        StringBuilder names = new StringBuilder("适用: ");
        for (int i = 0; i < data.size(); i++) {
            names.append(i == 0 ? "" : "、").append(data.get(i).getShopName());
        }
        adapter.shopText.put(position, names.toString());
        // Re-binds just this row so convert reads the new text.
        adapter.notifyItemChanged(position);
    }

    private void endRefresh() {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        endRefresh();
    }

    @Override
    public void showDataSuccess(CouponEntity entity) {
        showCouponData(entity);
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
        endRefresh();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false starts no request; with currentPage 2, a load-more asks for page 3.
        if (isLoadMore) {
            return false;
        }
        load(currentPage + 1);
        return true;
    }

    static class MyCouponAdapter extends BaseQuickAdapter<CouponEntity.EntityBean.ListBean, BaseViewHolder> {
        /** Position -> what the coupon applies to, once asked for. */
        final SparseArray<String> shopText = new SparseArray<>();

        MyCouponAdapter() {
            super(R.layout.item_order_line, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponEntity.EntityBean.ListBean item) {
            // getAdapterPosition matches the keys stored by setCouponShopData; with no entry, only
            // the end date shows.
            String shops = shopText.get(helper.getAdapterPosition());
            helper.setText(R.id.line_title, item.getTitle())
                    .setText(R.id.line_sub, "有效期至 " + item.getEndTime() + (shops == null ? "" : "\n" + shops))
                    .setText(R.id.line_value, "¥" + item.getAmount());
        }
    }
}
