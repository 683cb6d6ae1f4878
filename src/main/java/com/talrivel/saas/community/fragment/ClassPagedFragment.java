package com.talrivel.saas.community.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.util.RefreshUtil;

import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** Base of the class and topic lists: a BGARefreshLayout over a list paged by load(page). */
abstract class ClassPagedFragment<P extends BasePresenter, T> extends BaseFragment<P, T>
        implements BGARefreshLayout.BGARefreshLayoutDelegate {
    protected BGARefreshLayout refresh;
    /** The page asked for last, and the last page shown. */
    protected int page = 1;
    protected int currentPage = 1;

    protected abstract void load(int page);

    /** Whether a page after currentPage can be asked for. */
    protected abstract boolean hasMore();

    /** Sets up the refresh layout and the list with adapter; returns the list. */
    protected RecyclerView initList(View view, int refreshId, int listId, BaseQuickAdapter<?, ?> adapter) {
        refresh = view.findViewById(refreshId);
        refresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refresh.setDelegate(this);
        RecyclerView list = view.findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        return list;
    }

    /** Shows the page asked for last: page 1 replaces the list, later pages add to it. */
    protected <E> void showPage(BaseQuickAdapter<E, ?> adapter, List<E> list) {
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        currentPage = page;
        applyResult();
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
    protected void doRetry() {
        load(1);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!hasMore()) {
            return false;
        }
        load(currentPage + 1);
        return true;
    }
}
