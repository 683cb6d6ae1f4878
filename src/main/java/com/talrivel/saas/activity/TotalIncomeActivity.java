/*
 * Shows an agent's income summary and a paged income list, and lets the agent request a settlement
 * or open the account, subordinate and settlement-center screens. Each onResume and each
 * reloadActivity asks the presenter for the agent's income. showDataSuccess fills the summary,
 * takes the agent id from the response and requests page 1. showIncomeList then replaces or
 * extends the adapter data, depending on currentPage. Pull-to-refresh resets to page 1, while
 * load-more moves forward a page; showDataError gives back the page of a failed load-more.
 */
package com.talrivel.saas.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.TotalIncomeCenterAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.TotalIncomeContract;
import com.talrivel.saas.entity.AgentUserListBean;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.InComeListBean;
import com.talrivel.saas.entity.InComeListEntity;
import com.talrivel.saas.entity.SettlementIncomeEntity;
import com.talrivel.saas.presenter.TotalIncomePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RefreshUtil;
import com.talrivel.saas.widget.SettlementDialog;

import java.util.ArrayList;

public class TotalIncomeActivity extends BaseActivity<TotalIncomePresenter, BaseBean<AgentUserListBean.AgentUserBean>> implements TotalIncomeContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.total_income_price)
    TextView totalIncomePrice;
    @BindView(R.id.total_order_num)
    TextView totalOrderNum;
    @BindView(R.id.cumulative_billing_cycle)
    TextView cumulativeBillingCycle;
    @BindView(R.id.apply_settlement_btn)
    Button applySettlementBtn;
    @BindView(R.id.settlement_day)
    TextView settlementDay;
    @BindView(R.id.total_income_recyclerView)
    RecyclerView totalIncomeRecyclerView;
    @BindView(R.id.total_income_refresh)
    BGARefreshLayout totalIncomeRefresh;
    private TotalIncomeCenterAdapter totalIncomeCenterAdapter;
    /**
     * Starts from the intent extra, or -1 when the extra is absent. Each income response replaces
     * it, and the value 0 makes the settlement buttons do nothing.
     */
    private int agentId;
    private TotalIncomePresenter totalIncomePresenter;
    /**
     * One-based page of the income list. The value 1 makes showIncomeList replace the data rather
     * than append to it.
     */
    private int currentPage = 1;
    private ArrayList<InComeListEntity.EntityBean> mIncomeDatas;
    /**
     * While true, onBGARefreshLayoutBeginLoadingMore refuses to load. applyResult sets it and a
     * pull-to-refresh clears it.
     */
    private boolean isLoadMore;
    /**
     * Copied from the latest income response. It decides the button style and whether a settlement
     * request is sent.
     */
    private boolean canSettle;

    @Override
    public void setAdapter() {

    }

    /**
     * Stops further load-more until the next pull-to-refresh and closes both indicators.
     */
    @Override
    public void applyResult() {
        isLoadMore = true;
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.total_income_refresh);
    }

    @Override
    protected void reloadActivity() {
        // The retry path runs the same income query as onResume.
        totalIncomePresenter.queryAgentIncome();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earing;
    }

    @Override
    public TotalIncomePresenter getPresenter() {
        // initView calls attachView on this field, so it relies on getPresenter having run before
        // it.
        totalIncomePresenter = new TotalIncomePresenter(this);
        return totalIncomePresenter;
    }

    @Override
    protected void initView() {
        agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
        totalIncomePresenter.attachView(this, this);
        final BGAMeiTuanRefreshViewHolder mRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        totalIncomeRefresh.setRefreshViewHolder(mRefreshViewHolder);
        totalIncomeRefresh.setDelegate(this);
        totalIncomeRecyclerView.setHasFixedSize(true);
        totalIncomeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        if (mIncomeDatas == null) {
            mIncomeDatas = new ArrayList<>();
        }
        totalIncomeCenterAdapter = new TotalIncomeCenterAdapter(R.layout.earing_item, mIncomeDatas);
        totalIncomeRecyclerView.setAdapter(totalIncomeCenterAdapter);
        // The payout accounts and the subordinate promoters are reached from here.
        findViewById(R.id.income_account_btn).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The id is put as a long here but as an int for the subordinate screen below, so each
            // target screen must read it with the matching type.
            bundle.putLong(Constant.AGENTID, agentId);
            startActivity(PreSettlementAccountActivity.class, bundle);
        });
        findViewById(R.id.income_subordinate_btn).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.AGENTID, agentId);
            startActivity(SubordinatePromoterActivity.class, bundle);
        });
    }

    @Override
    protected void initData() {
        // Only shows the loading view; the first request is sent from onResume.
        showLoadingView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs on every return to this screen, so the summary and page 1 reload after
        // coming back from the account or settlement screens.
        totalIncomePresenter.queryAgentIncome();

    }

    @Override
    public void showDataSuccess(BaseBean<AgentUserListBean.AgentUserBean> agentBean) {
        // From here on, list requests and the button checks use the id from the server, not the
        // intent's value.
        agentId = agentBean.getEntity().getId();
        totalIncomePrice.setText("¥" + agentBean.getEntity().getAgentIncome().getIncomeSumPrice());
        totalOrderNum.setText(String.valueOf(agentBean.getEntity().getAgentIncome().getOrderNum()));
        cumulativeBillingCycle.setText(String.valueOf(agentBean.getEntity().getAgentIncome().getCycleNum()));
        //是否可以提现
        canSettle = agentBean.getEntity().isHasSettlement();
        // When settlement is not allowed, the button turns gray with black text. The click handler
        // also checks canSettle, so the look and the behaviour agree.
        if (canSettle) {
            applySettlementBtn.setBackgroundResource(R.drawable.btn_shape_orang);
        } else {
            applySettlementBtn.setBackgroundResource(R.drawable.btn_shape_gray_ee);
            applySettlementBtn.setTextColor(Color.BLACK);
        }
        settlementDay.setText(String.valueOf(agentBean.getEntity().getDays()));
        // Each new summary restarts the list, so the following showIncomeList replaces the adapter
        // data.
        currentPage = 1;
        mPresenter.queryIncomeInfoList(agentId, currentPage);
    }

    @Override
    public void showIncomeList(BaseBean<InComeListBean> incomeList) {
        // After a refresh currentPage is 1, so setNewData replaces the list; after one load-more
        // it is 2, so addData appends that page.
        if (currentPage == 1) {
            totalIncomeCenterAdapter.setNewData(incomeList.getEntity().getList());
        } else {
            totalIncomeCenterAdapter.addData(incomeList.getEntity().getList());
        }
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @Override
    public void showSettlementDataSuccess(SettlementIncomeEntity settlementIncomeEntity) {
        SettlementDialog settlementDialog = new SettlementDialog();
        // The dialog shows the settled amount and the cycle number taken from the response.
        settlementDialog.setInfo("本次结算收益为：¥" + settlementIncomeEntity.getEntity().getAmount(), "本次结算周期为：第" + settlementIncomeEntity.getEntity().getCycleNum() + "期");
        settlementDialog.show(getSupportFragmentManager(), "SettlementDialog");
    }

    @Override
    public void showDataError(String error) {
        showShortToast(error);
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (totalIncomeRefresh.isLoadingMore()) currentPage--;
        totalIncomeRefresh.endRefreshing();
        totalIncomeRefresh.endLoadingMore();
    }

    @OnClick({R.id.income_back, R.id.apply_settlement_btn, R.id.settlement_blling_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.income_back:
                finish();
                break;
            case R.id.apply_settlement_btn:
                // Returns before any action while agentId is 0.
                if (agentId == 0) return;
                //申请结算
                if (canSettle) {
                    // Sent only when the latest summary allowed settlement.
                    mPresenter.settlementIncomeInfo(2);
                }
                break;
            //查看结算中心
            case R.id.settlement_blling_btn:
                if (agentId == 0) return;
                Bundle bundle = new Bundle();
                bundle.putLong(Constant.AGENTID, agentId);
                startActivity(SettlementCenterActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull restarts at page 1 and reopens load-more by clearing isLoadMore.
        currentPage = 1;
        mPresenter.queryIncomeInfoList(agentId, currentPage);
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout that no load-more started, so no loading-more
        // state is shown.
        if (isLoadMore) {
            return false;
        }
        // From page 1 this requests page 2; if that request fails, showDataError sets currentPage
        // back to 1.
        currentPage++;
        mPresenter.queryIncomeInfoList(agentId, currentPage);
        return true;
    }
}
