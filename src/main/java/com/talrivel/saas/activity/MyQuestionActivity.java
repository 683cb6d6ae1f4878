/*
 * Lists the user's questions in two tabs, asked and answered, as a paged pull-to-refresh list;
 * tapping a row opens its detail by id. Tab index i maps to queryType i+1, and selectTab recolours
 * the tabs and reloads page 1 of that type. Two counters track paging: page is the last page
 * requested and decides replace or append, while currentPage changes only when a response arrives,
 * so load-more asks for the page after the last one shown. Success, empty, retry and error all go
 * through applyResult, which stops the refresh indicators.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.MyQuestionContract;
import com.talrivel.saas.entity.MyQuestionEntity;
import com.talrivel.saas.presenter.MyQuestionPresenter;
import com.talrivel.saas.util.RefreshUtil;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/**
 * My questions (Me tab): the questions I asked (queryType 1) or answered (queryType 2), paged; a row
 * opens QuestionDetailActivity, the title links to the Q&A earnings.
 */
public class MyQuestionActivity extends BaseActivity<MyQuestionPresenter, MyQuestionEntity>
        implements MyQuestionContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Order matters: position 0 is queryType "1" and position 1 is "2".
     */
    private static final int[] TABS = {R.id.my_question_tab_ask, R.id.my_question_tab_reply};
    private BGARefreshLayout refresh;
    private BaseQuickAdapter<MyQuestionEntity.EntityBean.ListBean, BaseViewHolder> adapter;
    private String queryType = "1";
    private int page = 1;
    /**
     * Last page actually shown; it stays put when a request fails, so the next load-more asks for
     * that same page again.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.my_question_refresh);
    }

    @Override
    public MyQuestionPresenter getPresenter() {
        return new MyQuestionPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        findViewById(R.id.my_question_back).setOnClickListener(v -> finish());
        findViewById(R.id.my_question_gains).setOnClickListener(v -> startActivity(QaGainsActivity.class));
        for (int i = 0; i < TABS.length; i++) {
            // A fresh final String on each pass gives each listener its own type.
            final String type = String.valueOf(i + 1);
            findViewById(TABS[i]).setOnClickListener(v -> selectTab(type));
        }
        refresh = findViewById(R.id.my_question_refresh);
        refresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refresh.setDelegate(this);
        RecyclerView list = findViewById(R.id.my_question_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MyQuestionEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_my_question, null) {
            @Override
            protected void convert(BaseViewHolder helper, MyQuestionEntity.EntityBean.ListBean item) {
                helper.setText(R.id.question_item_content, item.getContext())
                        .setText(R.id.question_item_info, "老师：" + item.getTeacherName() + "  " + item.getCreateTime())
                        .setText(R.id.question_item_count, item.getReplyNum() + "个回答");
            }
        };
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            Intent intent = new Intent(this, QuestionDetailActivity.class);
            intent.putExtra(QuestionDetailActivity.QUESTION_ID, String.valueOf(adapter.getItem(position).getId()));
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        selectTab(queryType);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads page 1 of the tab that was showing.
        load(1);
    }

    private void selectTab(String type) {
        queryType = type;
        // The tab whose 1-based index equals the type takes the accent colour, and the other tab
        // turns grey.
        for (int i = 0; i < TABS.length; i++) {
            ((TextView) findViewById(TABS[i])).setTextColor(ContextCompat.getColor(this,
                    String.valueOf(i + 1).equals(type) ? R.color.cm_accent : R.color.cm_gray));
        }
        load(1);
    }

    private void load(int page) {
        this.page = page;
        mPresenter.getMyQuestionData(String.valueOf(page), queryType);
    }

    @Override
    public void showDataSuccess(MyQuestionEntity data) {
        // With page 2 requested, the rows are appended and currentPage becomes 2.
        if (page == 1) {
            adapter.setNewData(data.getEntity().getList());
        } else {
            adapter.addData(data.getEntity().getList());
        }
        currentPage = page;
        applyResult();
    }

    @Override
    public void showEmptyView(String message) {
        // Clears the rows so an empty answer leaves neither the other tab's list nor an older list
        // on screen.
        adapter.setNewData(null);
        applyResult();
        super.showEmptyView(message);
    }

    @Override
    public void showRetryView() {
        applyResult();
        super.showRetryView();
    }

    @Override
    public void showDataError(String errorMessage) {
        applyResult();
        showShortToast(errorMessage);
    }

    @Override
    public void applyResult() {
        refresh.endRefreshing();
        refresh.endLoadingMore();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void reloadActivity() {
        load(1);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No request while the presenter's isLoad is false; otherwise, with currentPage 3, this
        // asks for page 4.
        if (!mPresenter.isLoad) {
            return false;
        }
        load(currentPage + 1);
        return true;
    }
}
