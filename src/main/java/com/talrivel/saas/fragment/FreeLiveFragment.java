/*
 * Lists today's free lives page by page through HistoryLiveListPresenter and HistoryLiveAdapter.
 * onViewCreated builds the list and asks for page 1, and the adapter's load-more callback asks for
 * the page after it. load records the requested page in currentPage before the request, so the
 * presenter's callbacks know whether to replace the rows or append to them, and applyResult or a
 * failed later page steps it back by one. Tapping any row opens HistoryLiveActivity for today's
 * date, whatever row was tapped.
 */
package com.talrivel.saas.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.HistoryLiveActivity;
import com.talrivel.saas.adapter.HistoryLiveAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.HistoryLiveListContract;
import com.talrivel.saas.entity.FreeLiveEntity;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.HistoryLiveListPresenter;

import java.util.Calendar;

/** Free-live tab of StudyFragment: today's open lives, paged; a tap opens the lives of the day to reserve or enter. */
public class FreeLiveFragment extends BaseFragment<HistoryLiveListPresenter, FreeLiveEntity> implements HistoryLiveListContract.View {
    private HistoryLiveAdapter adapter;
    /**
     * Taken once when the fragment is created; every request and every tap uses this date, so a
     * fragment kept open past midnight still shows the day it was made.
     */
    private final Calendar today = Calendar.getInstance();
    /**
     * Page last requested, 1-based; load sets it before the request and the callbacks below may
     * step it back.
     */
    private int currentPage = 1;

    @Override
    public HistoryLiveListPresenter getPresenter() {
        return new HistoryLiveListPresenter(getActivity());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_free_live;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binds this fragment as the presenter's view so its answers arrive in showDataSuccess,
        // applyResult and showDataError.
        mPresenter.attachView(this, getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView listView = view.findViewById(R.id.free_live_list);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no rows; page 1 arrives through setNewData.
        adapter = new HistoryLiveAdapter(R.layout.item_history_live, null);
        adapter.setEmptyView(View.inflate(getActivity(), R.layout.base_empty, null));
        // Load-more asks for the page after the last requested one, e.g. 2 once page 1 is shown.
        adapter.setOnLoadMoreListener(() -> load(currentPage + 1), listView);
        adapter.setOnItemClickListener((a, v, position) -> {
            Intent intent = new Intent(getActivity(), HistoryLiveActivity.class);
            intent.putExtra("Year", today.get(Calendar.YEAR));
            // Calendar months are 0-based, so January (0) is sent as 1 to give a 1-12 month.
            intent.putExtra("Month", today.get(Calendar.MONTH) + 1);
            intent.putExtra("Day", today.get(Calendar.DAY_OF_MONTH));
            startActivity(intent);
        });
        listView.setAdapter(adapter);
        load(1);
    }

    private void load(int page) {
        currentPage = page;
        // Arguments go as year, day, month, page, all as strings; the month is again shifted to
        // 1-12.
        mPresenter.getHistoryList(String.valueOf(today.get(Calendar.YEAR)), String.valueOf(today.get(Calendar.DAY_OF_MONTH)),
                String.valueOf(today.get(Calendar.MONTH) + 1), String.valueOf(page));
    }

    @Override
    public void showDataSuccess(FreeLiveEntity data) {
        // Page 1 replaces the rows; any later page is appended and the load-more footer is
        // released for the next page.
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity().getList());
        } else {
            adapter.addData(data.getEntity().getList());
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void applyResult() {
        // Steps currentPage back to the last shown page and ends load-more, so the footer stops
        // asking for pages.
        currentPage--;
        adapter.loadMoreEnd();
    }

    @Override
    public void showDataError(String message) {
        // Only a failed later page is rolled back and marked failed on the footer; a failed page 1
        // keeps currentPage at 1, and both show the message.
        if (currentPage > 1) {
            currentPage--;
            adapter.loadMoreFail();
        }
        showShortToast(message);
    }

    @Override
    public void showReservationSuccess(PublicEntity data) {
    }

    @Override
    protected void doRetry() {
    }

    @Override
    public void setAdapter() {
    }
}
