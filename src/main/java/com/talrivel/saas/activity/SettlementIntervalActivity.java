/*
 * Shows one settlement's totals and a paged list of its income entries, with pull-to-refresh and
 * load-more. The settlement id comes from the launching intent. initData and reloadActivity ask
 * the presenter for the summary and for the current page, and the presenter answers through
 * showDataSuccess, showSettlementListData or showDataError. currentPage and isLoadMore are shared
 * between the refresh callbacks and these answers: page 1 replaces the list, later pages are
 * appended, and each list answer ends both spinners.
 */
package com.talrivel.saas.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.TotalIncomeCenterAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SettlementIntervalContract;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.entity.InComeListBean;
import com.talrivel.saas.entity.InComeListEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.SettlementIntervalPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RefreshUtil;

import java.util.ArrayList;

public class SettlementIntervalActivity extends BaseActivity<SettlementIntervalPresenter, PublicEntity>
        implements SettlementIntervalContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.settlement_total_income)
    TextView settlementTotalIncome;
    @BindView(R.id.popularize_income)
    TextView popularizeIncome;
    @BindView(R.id.reward_income)
    TextView rewardIncome;
    @BindView(R.id.settlement_des)
    TextView settlementDes;
    @BindView(R.id.settlement_interval_back)
    ImageView settlementIntervalBack;
    @BindView(R.id.settlemnent_detail_recyclerView)
    RecyclerView settlemnentDetailRecyclerView;
    @BindView(R.id.settlemnent_detail_refresh)
    BGARefreshLayout settlemnentDetailRefresh;
    /**
     * Set only in getPresenter, so initView and every request depend on getPresenter having run
     * first.
     */
    private SettlementIntervalPresenter settlementIntervalPresenter;
    /**
     * Stays -1 when the intent carries no settlement id, and that -1 is then sent to the presenter
     * as the string "-1".
     */
    private int settlementId;
    private int currentPage = 1;
    /**
     * While true, onBGARefreshLayoutBeginLoadingMore refuses to load. It is set by applyResult and
     * cleared only by a pull-to-refresh.
     */
    private boolean isLoadMore;
    private ArrayList<InComeListEntity.EntityBean> mIncomeDatas;
    private TotalIncomeCenterAdapter totalIncomeCenterAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_settlement_interval;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.settlemnent_detail_refresh);
    }

    @Override
    public void applyResult() {
        // Load-more is blocked until the next refresh. Ending both spinners leaves the layout idle
        // whichever one was running.
        isLoadMore = true;
        settlemnentDetailRefresh.endRefreshing();
        settlemnentDetailRefresh.endLoadingMore();
    }


    @Override
    protected void reloadActivity() {
        // Repeats initData's two requests without the loading view. It uses whatever page
        // currentPage now holds, so a reload after paging fetches that later page.
        settlementIntervalPresenter.findSettlementById(String.valueOf(settlementId));
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId), String.valueOf(currentPage));
    }

    @Override
    public SettlementIntervalPresenter getPresenter() {
        settlementIntervalPresenter = new SettlementIntervalPresenter(this);
        return settlementIntervalPresenter;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initView() {
        settlementIntervalBack.setOnClickListener(view -> finish());
        settlementIntervalPresenter.attachView(this, this);
        settlementId = getIntent().getIntExtra(Constant.SETTLEMENTID, -1);
        BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
        settlemnentDetailRefresh.setRefreshViewHolder(refreshViewHolder);
        settlemnentDetailRefresh.setDelegate(this);
        settlemnentDetailRecyclerView.setHasFixedSize(true);
        settlemnentDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        if (mIncomeDatas == null) {
            mIncomeDatas = new ArrayList<>();
        }
        totalIncomeCenterAdapter = new TotalIncomeCenterAdapter(R.layout.earing_item, mIncomeDatas);
        settlemnentDetailRecyclerView.setAdapter(totalIncomeCenterAdapter);
    }

    @Override
    protected void initData() {
        showLoadingView();
        settlementIntervalPresenter.findSettlementById(String.valueOf(settlementId));
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId), String.valueOf(currentPage));
    }

    @Override
    public void showDataSuccess(PublicEntity settlement) {
        // Each amount is shown after a currency sign exactly as the entity returns it, with no
        // formatting or rounding.
        settlementTotalIncome.setText("¥" + settlement.getEntity().getBalancePrice());
        popularizeIncome.setText("¥" + settlement.getEntity().getSpreadPrice());
        rewardIncome.setText("¥" + settlement.getEntity().getRewardPrice());
        // The description joins the creation time and the cycle count from the same entity into
        // one sentence.
        settlementDes.setText("申请结算时间" + settlement.getEntity().getCreateTime() + ",结算周期" + settlement.getEntity().getCycleNum() + "期");
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
        // A failed load-more gives its page back, so the next one asks for that page again.
        if (settlemnentDetailRefresh.isLoadingMore()) currentPage--;
        settlemnentDetailRefresh.endRefreshing();
        settlemnentDetailRefresh.endLoadingMore();
    }

    @Override
    public void showSettlementListData(BaseBean<InComeListBean> baseBean) {
        // Page 1 (the first load or a pull-to-refresh) replaces the adapter's rows. Any later page
        // is appended; for example, after two load-mores, page 3's entries follow pages 1 and 2.
        if (currentPage == 1) {
            totalIncomeCenterAdapter.setNewData(baseBean.getEntity().getList());
        } else
            totalIncomeCenterAdapter.addData(baseBean.getEntity().getList());
        settlemnentDetailRefresh.endRefreshing();
        settlemnentDetailRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resetting to page 1 before the request makes showSettlementListData replace the list
        // rather than append. Clearing isLoadMore lets load-more work again.
        currentPage = 1;
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId), String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load-more started.
        if (isLoadMore) {
            return false;
        }
        // The page is advanced before the request, so the answer sees currentPage above 1 and
        // appends.
        currentPage++;
        settlementIntervalPresenter.settlementInfoList(String.valueOf(settlementId), String.valueOf(currentPage));
        return true;
    }

}
