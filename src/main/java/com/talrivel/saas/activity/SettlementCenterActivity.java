/*
 * Lists one agent's settlement periods page by page inside a pull-to-refresh layout. initView
 * reads agentId and sets up the list, initData loads page 1, a pull-down reloads page 1, and each
 * load-more asks for the next page. showDataSuccess replaces the rows for page 1, appends them for
 * later pages and updates the total count. currentPage and isLoadMore are shared by these
 * callbacks. Tapping a row opens SettlementIntervalActivity with that row's id.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.SettlenmentCenterAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SettlementCenterContract;
import com.talrivel.saas.entity.SettlementListEntity;
import com.talrivel.saas.presenter.SettlementCenterPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

public class SettlementCenterActivity extends BaseActivity<SettlementCenterPresenter, SettlementListEntity> implements SettlementCenterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.settlemnent_recyclerView)
    RecyclerView settlemnentRecyclerView;
    @BindView(R.id.settlemnent_refresh)
    BGARefreshLayout settlemnentRefresh;
    @BindView(R.id.total_cycle)
    TextView totalCycle;
    private SettlementCenterPresenter settlementCenterPresenter;
    private long agentId;
    private ArrayList<SettlementListEntity.EntityBean.SettlementListBean> mSettlementDatas;
    private SettlenmentCenterAdapter settlenmentCenterAdapter;
    /**
     * Page last requested, counting from 1; reset to 1 by a pull-down and increased before each
     * load-more request.
     */
    private int currentPage = 1;
    /**
     * Set to true by applyResult; while true, load-more requests stop until a pull-down sets it
     * back to false.
     */
    private boolean isLoadMore;

    @Override
    public SettlementCenterPresenter getPresenter() {
        // This is the only place the field is set, so initView and initData need this method to
        // have run first.
        settlementCenterPresenter = new SettlementCenterPresenter(this);
        return settlementCenterPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_center;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlemnent_refresh);
    }

    @Override
    protected void initView() {


        settlementCenterPresenter.attachView(this, this);
        Bundle extras = getIntent().getExtras();
        // A missing agent id falls back to -1 and is sent to the presenter as "-1".
        agentId = extras.getLong(Constant.AGENTID, -1);
        BGAMeiTuanRefreshViewHolder mMeiTuanRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        settlemnentRefresh.setRefreshViewHolder(mMeiTuanRefreshViewHolder);
        settlemnentRefresh.setDelegate(this);
        settlemnentRecyclerView.setHasFixedSize(true);
        settlemnentRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list handed to the adapter starts empty, so nothing shows until the first page
        // arrives.
        if (mSettlementDatas == null) {
            mSettlementDatas = new ArrayList<>();
        }
        settlenmentCenterAdapter = new SettlenmentCenterAdapter(R.layout.settlement_item, mSettlementDatas);
        settlenmentCenterAdapter.setOnItemClickListener(this);
        settlemnentRecyclerView.setAdapter(settlenmentCenterAdapter);
    }

    @Override
    public void applyResult() {
        // After this, onBGARefreshLayoutBeginLoadingMore refuses further pages until a refresh
        // clears the flag; both spinners are stopped here too.
        isLoadMore = true;
        settlemnentRefresh.endRefreshing();
        settlemnentRefresh.endLoadingMore();
    }

    @Override
    protected void initData() {
        // The loading view appears before the first page request.
        showLoadingView();
        settlementCenterPresenter.querySettlementList(String.valueOf(agentId), String.valueOf(currentPage));


    }

    @Override
    public void showDataSuccess(SettlementListEntity settlementListEntity) {
        List<SettlementListEntity.EntityBean.SettlementListBean> settlementList = settlementListEntity.getEntity().getSettlementList();
        // Shows the total from the response whatever page was loaded; a total of 12 reads
        // "共(12)期".
        totalCycle.setText("共(" + settlementListEntity.getEntity().getTotalCount() + ")期");
        // Page 1 replaces the rows, so a pull-down discards earlier pages; page 3 is appended
        // after the rows of pages 1 and 2.
        if (currentPage==1){
            settlenmentCenterAdapter.setNewData(settlementList);
        }else {
            settlenmentCenterAdapter.addData(settlementList);
        }
        // Both spinners are stopped because the same handler serves refresh and load-more.
        settlemnentRefresh.endRefreshing();
        settlemnentRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (settlemnentRefresh.isLoadingMore()) currentPage--;
        settlemnentRefresh.endRefreshing();
        settlemnentRefresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {

    }

    @OnClick(R.id.settlement_center_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The page is reset before the request, so showDataSuccess replaces the rows instead of
        // appending them.
        currentPage = 1;
        settlementCenterPresenter.querySettlementList(String.valueOf(agentId), String.valueOf(currentPage));
        // Cleared after the request is sent, so loading more is allowed again.
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout there is nothing more to load. Returning true means a
        // request for the next page was sent; from page 1 the first load-more asks for page 2.
        if (isLoadMore) {
            return false;
        } else {
            currentPage++;
            settlementCenterPresenter.querySettlementList(String.valueOf(agentId), String.valueOf(currentPage));
        }
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<SettlementListEntity.EntityBean.SettlementListBean> data = adapter.getData();
        // Reads the id from the adapter's current data, which holds the rows shown through
        // setNewData and addData.
        int id = data.get(position).getId();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.SETTLEMENTID, id);
        startActivity(SettlementIntervalActivity.class, bundle);
    }
}
