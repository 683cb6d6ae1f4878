/*
 * Lists the lessons the user played last, paged with pull-to-refresh, and opens a course's detail
 * page when a row is tapped. All setup, including attaching the presenter, happens in initData
 * before the first request for page 1. currentPage decides whether showDataSuccess replaces or
 * appends. Whether more pages may be requested is read from the presenter's isLoad flag.
 */
package com.talrivel.saas.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.MyPlayHistoryContract;
import com.talrivel.saas.entity.MyPlayHistoryEntity;
import com.talrivel.saas.presenter.MyPlayHistoryPresenter;
import com.talrivel.saas.util.RefreshUtil;

import java.util.ArrayList;

/** My study records (the lessons played last), paged; a tap opens the course again. */
public class MyPlayHistoryActivity extends BaseActivity<MyPlayHistoryPresenter, MyPlayHistoryEntity>
        implements MyPlayHistoryContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    private BGARefreshLayout refreshLayout;
    private BaseQuickAdapter<MyPlayHistoryEntity.EntityBean.ListBean, BaseViewHolder> adapter;
    /**
     * Page that the next response belongs to; refresh and reload set it back to 1, and load-more
     * raises it before the request.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_play_history;
    }

    @Override
    public MyPlayHistoryPresenter getPresenter() {
        return new MyPlayHistoryPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.play_history_refresh);
    }

    @Override
    protected void initData() {
        findViewById(R.id.play_history_back).setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.play_history_refresh);
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refreshLayout.setDelegate(this);
        RecyclerView list = findViewById(R.id.play_history_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<MyPlayHistoryEntity.EntityBean.ListBean, BaseViewHolder>(R.layout.item_play_history, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MyPlayHistoryEntity.EntityBean.ListBean item) {
                helper.setText(R.id.play_history_course, item.getCourseName())
                        .setText(R.id.play_history_catalog, "学习至: " + item.getCatalogName())
                        .setText(R.id.play_history_time, item.getUpdateTime());
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> CourseDetailActivity.start(this,
                adapter.getItem(position).getCourseId(), adapter.getItem(position).getCourseTypeKey()));
        list.setAdapter(adapter);
        // The presenter is attached just before its first request, after the list and adapter that
        // the response fills already exist.
        mPresenter.attachView(this, this);
        mPresenter.getDataList("1");
    }

    @Override
    public void showDataSuccess(MyPlayHistoryEntity data) {
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity().getList());
        } else {
            adapter.addData(data.getEntity().getList());
        }
        // Checked after merging, so an empty page appended to existing rows shows no empty view;
        // only an empty list in total does.
        if (adapter.getData().isEmpty()) {
            showEmptyView("暂无学习记录");
        }
        endLoading();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
        endLoading();
    }

    private void endLoading() {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        mPresenter.getDataList("1");
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Load-more depends on the presenter's isLoad; while it is false, the gesture starts no
        // request.
        if (!mPresenter.isLoad) {
            return false;
        }
        // Pre-increment: from page 1 this asks for "2", and currentPage already reads 2 when
        // showDataSuccess appends the rows.
        mPresenter.getDataList(String.valueOf(++currentPage));
        return true;
    }

    @Override
    protected void reloadActivity() {
        // Resets the page so the response replaces the list.
        currentPage = 1;
        mPresenter.getDataList("1");
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
