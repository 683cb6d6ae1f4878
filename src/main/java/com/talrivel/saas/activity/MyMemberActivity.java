/*
 * Shows whether the user holds a membership, with its end date, above a paged pull-to-refresh list
 * of membership purchases. initData sends both queries: the presenter answers the membership
 * through showDataSuccess and the records through showBuyRecord. loadRecords stores the requested
 * page before the call, so showBuyRecord replaces the list for page 1 and appends otherwise.
 * applyResult blocks further load-more until a page-1 load resets it, and a PAY_SUCCESS message
 * runs initData again, refreshing both parts.
 */
package com.talrivel.saas.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.MemberContract;
import com.talrivel.saas.entity.UserMemberBuyRecord;
import com.talrivel.saas.entity.UserMemberEntity;
import com.talrivel.saas.entity.UserMemberListEntity;
import com.talrivel.saas.presenter.MemberPresenter;
import com.talrivel.saas.util.RefreshUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * My membership: state and end date, the paged purchase records, and the way to open or renew one.
 */
public class MyMemberActivity extends BaseActivity<MemberPresenter, UserMemberEntity> implements MemberContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Assigned only in getPresenter, while initView and the load methods use it, so getPresenter
     * has to run first.
     */
    private MemberPresenter memberPresenter;
    private TextView stateText;
    private TextView openBtn;
    private BGARefreshLayout refreshLayout;
    private RecordAdapter adapter;
    private int currentPage = 1;
    /**
     * applyResult sets it to stop load-more; only loadRecords(1) clears it.
     */
    private boolean isLoadMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_member;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public MemberPresenter getPresenter() {
        memberPresenter = new MemberPresenter(this);
        return memberPresenter;
    }

    @Override
    protected void initView() {
        memberPresenter.attachView(this, this);
        stateText = findViewById(R.id.my_member_state);
        openBtn = findViewById(R.id.my_member_open);
        refreshLayout = findViewById(R.id.my_member_refresh);
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refreshLayout.setDelegate(this);
        RecyclerView recyclerView = findViewById(R.id.my_member_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecordAdapter();
        recyclerView.setAdapter(adapter);
        // The button opens the same screen whether it reads open or renew; only its label depends
        // on the membership.
        openBtn.setOnClickListener(v -> startActivity(OpenMemberActivity.class));
        findViewById(R.id.my_member_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        memberPresenter.queryMyMember();
        loadRecords(1);
    }

    private void loadRecords(int page) {
        currentPage = page;
        if (page == 1) {
            isLoadMore = false;
        }
        memberPresenter.userMemberBuyRecord(page);
    }

    @Override
    protected void reloadActivity() {
        initData();
    }

    /** An order was paid (SureOrderActivity): the membership may have changed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateAgain(Message message) {
        // Only the payment-success code triggers a reload, which sends both queries again, with
        // the records starting from page 1.
        if (message.what == SureOrderActivity.PAY_SUCCESS) {
            initData();
        }
    }

    @Override
    public void showDataSuccess(UserMemberEntity entity) {
        // A null entity means no membership, so the button offers to open one; otherwise the title
        // and end date show and the button offers renewal.
        if (entity.getEntity() == null) {
            stateText.setText("您还不是会员");
            openBtn.setText("开通会员");
        } else {
            stateText.setText(entity.getEntity().getTitle() + "  有效期至 " + entity.getEntity().getEndTime());
            openBtn.setText("续费会员");
        }
    }

    @Override
    public void showBuyRecord(UserMemberBuyRecord entity) {
        // currentPage is the page last requested, so a response that arrives while it reads 2 is
        // appended.
        if (currentPage == 1) {
            adapter.setNewData(entity.getEntity().getList());
        } else {
            adapter.addData(entity.getEntity().getList());
        }
        endRefresh();
    }

    @Override
    public void showMemberList(UserMemberListEntity entity) {

    }

    private void endRefresh() {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        // Besides blocking load-more, this stops both indicators that a gesture may have started.
        endRefresh();
    }

    @Override
    public void showDataError(String errorMsg) {
        showShortToast(errorMsg);
        // Errors also stop the indicators but leave currentPage and isLoadMore as they were.
        endRefresh();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        loadRecords(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false starts no request; otherwise the page after currentPage is asked for,
        // for example page 2 after page 1.
        if (isLoadMore) {
            return false;
        }
        loadRecords(currentPage + 1);
        return true;
    }

    static class RecordAdapter extends BaseQuickAdapter<UserMemberBuyRecord.EntityBean.ListBean, BaseViewHolder> {
        RecordAdapter() {
            super(R.layout.item_order_line, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserMemberBuyRecord.EntityBean.ListBean item) {
            // Rows reuse the order-line layout for title, purchase time and price with a yuan
            // sign.
            helper.setText(R.id.line_title, item.getTitle())
                    .setText(R.id.line_sub, item.getCreateTime())
                    .setText(R.id.line_value, "¥" + item.getPrice());
        }
    }
}
