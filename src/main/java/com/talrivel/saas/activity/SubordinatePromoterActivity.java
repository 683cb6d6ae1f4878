/*
 * Shows a paged list of the agent users below the agent whose id arrives in the intent, with
 * pull-to-refresh and load-more from a BGARefreshLayout. getPresenter must run before initView,
 * because initView attaches the view to the presenter that getPresenter created. initView then
 * wires the layout and adapter, and initData requests page 1. Every request goes through
 * queryChildAgentUserList with the agent id and currentPage as strings. Each answer comes back
 * through showDataSuccess, showDataError or applyResult, and each of these ends the layout's
 * refresh and load-more states.
 */
package com.talrivel.saas.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.SubordinatePromoterAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.SubordinatePromoterContract;
import com.talrivel.saas.entity.AgentUserListBean;
import com.talrivel.saas.entity.BaseBean;
import com.talrivel.saas.presenter.SubordinatePromoterPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RefreshUtil;

import java.util.ArrayList;

/**
 * 下级 推广员
 */
public class SubordinatePromoterActivity extends BaseActivity<SubordinatePromoterPresenter, BaseBean<AgentUserListBean>>
		implements SubordinatePromoterContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {


	@BindView(R.id.lower_promotion_member_num)
	TextView lowerPromotionMemberNum;
	@BindView(R.id.lower_promotion_member_recyclerView)
	RecyclerView lowerPromotionMemberRecyclerView;
	@BindView(R.id.lower_promotion_member_refresh)
	BGARefreshLayout lowerPromotionMemberRefresh;

	private SubordinatePromoterPresenter subordinatePromoterPresenter;

	/**
	 * 代理id
	 */
	private int agentId;

	/**
	 * One-based page of the last request: 1 means the next success replaces the list, and any
	 * higher page appends.
	 */
	private int currentPage = 1;

	/**
	 * True blocks load-more; applyResult sets it and only a pull refresh clears it.
	 */
	private boolean isLoadMore;

	private SubordinatePromoterAdapter subordinatePromoterAdapter;

	private ArrayList<AgentUserListBean.AgentUserBean> mSubordDatas;

	@Override
	public int getLayoutId() {
		return R.layout.activity_subordinate_promoter;
	}

	@Override
	public SubordinatePromoterPresenter getPresenter() {
		subordinatePromoterPresenter = new SubordinatePromoterPresenter(this);
		return subordinatePromoterPresenter;
	}

	@Override
	public void setAdapter() {

	}

	@Override
	public void applyResult() {
		isLoadMore = true;
		lowerPromotionMemberRefresh.endRefreshing();
		lowerPromotionMemberRefresh.endLoadingMore();
	}

	@Override
	protected View injectTarget() {
		return findViewById(R.id.lower_promotion_member_refresh);
	}

	/**
	 * Repeats the current page's request without resetting currentPage.
	 */
	@Override
	protected void reloadActivity() {
		subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
	}

	@Override
	protected void initView() {
		// A missing extra gives -1, which is still sent as the id string "-1".
		agentId = getIntent().getIntExtra(Constant.AGENTID, -1);
		subordinatePromoterPresenter.attachView(this, this);
		BGAMeiTuanRefreshViewHolder refreshViewHolder = RefreshUtil.getRefreshHolder(true);
		lowerPromotionMemberRefresh.setRefreshViewHolder(refreshViewHolder);
		lowerPromotionMemberRefresh.setDelegate(this);

		lowerPromotionMemberRecyclerView.setHasFixedSize(true);
		lowerPromotionMemberRecyclerView.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false));
		// The adapter is built on this list, so the list must exist first.
		if (mSubordDatas == null) {
			mSubordDatas = new ArrayList<>();
		}
		subordinatePromoterAdapter = new SubordinatePromoterAdapter(R.layout.subord_item, mSubordDatas);
		lowerPromotionMemberRecyclerView.setAdapter(subordinatePromoterAdapter);
	}

	@Override
	protected void initData() {
		showLoadingView();
		subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
	}

	@Override
	public void showDataSuccess(BaseBean<AgentUserListBean> baseBean) {
		// Shows the server's total count, not the number of loaded rows; a total of 25 appears as
		// "(25)".
		lowerPromotionMemberNum.setText("(" + baseBean.getEntity().getTotalCount() + ")");

		// Page 1 replaces rows from any earlier load, for example after a refresh, while later
		// pages add to them.
		if (currentPage == 1) {
			subordinatePromoterAdapter.setNewData(baseBean.getEntity().getList());
		} else {
			subordinatePromoterAdapter.addData(baseBean.getEntity().getList());
		}
		lowerPromotionMemberRefresh.endRefreshing();
		lowerPromotionMemberRefresh.endLoadingMore();
	}

	@Override
	public void showDataError(String message) {
		showShortToast(message);
		// A failed load-more gives its page back, so the next one asks for that page again.
		if (lowerPromotionMemberRefresh.isLoadingMore()) currentPage--;
		lowerPromotionMemberRefresh.endRefreshing();
		lowerPromotionMemberRefresh.endLoadingMore();
	}

	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		currentPage = 1;
		subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
		// Cleared after the page-1 request is sent, so load-more is allowed again even after
		// applyResult blocked it.
		isLoadMore = false;
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Returning false reports that no load started, and currentPage is left as it is.
		if (isLoadMore) {
			return false;
		}
		// After page 1 this asks for page 2. A success appends it, and a failure steps back to 1
		// in showDataError.
		currentPage++;
		subordinatePromoterPresenter.queryChildAgentUserList(String.valueOf(agentId), String.valueOf(currentPage));
		return true;
	}

	@OnClick({R.id.lower_promotion_member_back})
	public void onViewClicked() {
		finish();
	}
}
