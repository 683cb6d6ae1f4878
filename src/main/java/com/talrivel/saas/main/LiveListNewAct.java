/*
 * Runs a paged list of live courses whose query is three filter fields plus a page number.
 * initView connects the filter menu, the search button, pull-to-refresh and load-more to the
 * single load method, and initData fetches the subjects for the menu and then page 1. Every
 * request goes through load, which records the page in currentPage. The presenter's callbacks read
 * currentPage to decide whether a result replaces or extends the list, and whether a failure steps
 * the page back. A filter or search change always restarts at page 1 and keeps the other two
 * filters.
 */
package com.talrivel.saas.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.ClassroomLiveListAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.LiveListNewActContract;
import com.talrivel.saas.entity.ClassRoomKindEntity;
import com.talrivel.saas.entity.ClassRoomKindSection;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.presenter.LiveListNewActPresenter;
import com.talrivel.saas.widget.LiveListFilterDropMenu;

import java.util.ArrayList;
import java.util.List;

/** Live courses, paged, filtered by subject, name and sort order; a tap opens the live course detail. */
public class LiveListNewAct extends BaseActivity<LiveListNewActPresenter, LiveCourseListEntity> implements LiveListNewActContract.View {
    private LiveListFilterDropMenu filterMenu;
    private SwipeRefreshLayout refreshLayout;
    private EditText searchEdit;
    private ClassroomLiveListAdapter listAdapter;
    /**
     * Filter values sent with every request; they persist between loads, so a new search keeps the
     * chosen subject and sort.
     */
    private String subjectIds = "";
    private String courseName = "";
    private int orderType;
    /**
     * Page of the latest request, starting at 1; showDataSuccess, showRetryView and showDataError
     * interpret each answer against it.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.act_live_list_new;
    }

    @Override
    public LiveListNewActPresenter getPresenter() {
        return new LiveListNewActPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        // The presenter is attached before any listener that can call load is installed.
        mPresenter.attachView(this, this);
        filterMenu = findViewById(R.id.live_list_filter_menu);
        searchEdit = findViewById(R.id.live_list_search_edit);
        // The refresh view and the list come from the filter menu widget rather than from the
        // activity layout.
        refreshLayout = filterMenu.getRefreshView();
        RecyclerView listView = filterMenu.getListView();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ClassroomLiveListAdapter();
        // The adapter shows this view whenever its data is empty, which showEmptyView relies on.
        listAdapter.setEmptyView(R.layout.classroom_live_list_empty_layout, listView);
        listView.setAdapter(listAdapter);
        // Asks for the page after the last requested one; after a failed page, showRetryView has
        // stepped currentPage back, so the same page is requested again.
        listAdapter.setOnLoadMoreListener(() -> load(currentPage + 1), listView);
        // Pulling to refresh reloads from page 1 with the current filters.
        refreshLayout.setOnRefreshListener(() -> load(1));
        filterMenu.setOnFilterListener(new LiveListFilterDropMenu.OnFilterListener() {
            @Override
            public void onKindFilter(String kindId) {
                subjectIds = kindId;
                load(1);
            }

            @Override
            public void onSortFilter(int sortType) {
                orderType = sortType;
                load(1);
            }
        });
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveCourseListEntity.EntityBean.ListBean item = listAdapter.getItem(position);
            // Null items are ignored; the course id reaches the detail screen under the key
            // courseId.
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("courseId", item.getId());
                startActivity(LiveDetailNewAct.class, bundle);
            }
        });
        findViewById(R.id.live_list_back).setOnClickListener(v -> finish());
        findViewById(R.id.live_list_search).setOnClickListener(v -> {
            // Trimmed so surrounding spaces don't change the query; an empty box searches with an
            // empty name.
            courseName = searchEdit.getText().toString().trim();
            load(1);
        });
    }

    @Override
    protected void initData() {
        mPresenter.getVocationData();
        load(1);
    }

    private void load(int page) {
        // Set before the request so the callbacks can tell a first page from a load-more.
        currentPage = page;
        mPresenter.getLiveCourseList(subjectIds, courseName, orderType, page);
    }

    @Override
    public void showVocationData(VocationNewEntity entity) {
        // The menu gets a header and one entry whose empty id equals the starting subjectIds; only
        // when subjects came back does it get a second header and one entry per subject, with the
        // numeric id as text.
        List<ClassRoomKindSection> list = new ArrayList<>();
        list.add(new ClassRoomKindSection(true, "全部"));
        list.add(new ClassRoomKindSection(new ClassRoomKindEntity.EntityBean("", "全部")));
        if (entity.getEntity() != null && !entity.getEntity().isEmpty()) {
            list.add(new ClassRoomKindSection(true, "专业"));
            for (VocationNewEntity.EntityBean bean : entity.getEntity()) {
                list.add(new ClassRoomKindSection(new ClassRoomKindEntity.EntityBean(String.valueOf(bean.getId()), bean.getSubjectName())));
            }
        }
        filterMenu.setFilterData(list);
    }

    @Override
    public void showDataSuccess(LiveCourseListEntity entity) {
        refreshLayout.setRefreshing(false);
        if (currentPage == 1) {
            // Page 1 replaces the list (refresh or new filter), later pages append; for example, a
            // successful load(3) adds its items after those of pages 1 and 2.
            listAdapter.setNewData(entity.getEntity().getList());
        } else {
            listAdapter.addData(entity.getEntity().getList());
        }
        // loadMoreEnd stops further load-more calls once the server reports no next page.
        if (entity.getEntity().isHasNextPage()) {
            listAdapter.loadMoreComplete();
        } else {
            listAdapter.loadMoreEnd();
        }
    }

    /** No course matches the filter: the list is emptied so that its empty view shows. */
    @Override
    public void showEmptyView(String message) {
        refreshLayout.setRefreshing(false);
        listAdapter.setNewData(null);
    }

    @Override
    public void showRetryView() {
        refreshLayout.setRefreshing(false);
        // A failed load-more steps currentPage back: failing page 3 leaves it at 2, so the retry
        // asks for 3 again. A failed page 1 only stops the spinner and shows the toast.
        if (currentPage > 1) {
            currentPage--;
            listAdapter.loadMoreFail();
        }
        showShortToast("加载失败，请稍后重试");
    }

    @Override
    public void showDataError(String message) {
        refreshLayout.setRefreshing(false);
        // Unlike showRetryView, currentPage is not stepped back here; the load-more footer is
        // ended instead.
        if (currentPage > 1) {
            listAdapter.loadMoreEnd();
        }
        showShortToast(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open filter menu and consumes the key; otherwise the activity
        // handles it as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && filterMenu.isVisibility()) {
            filterMenu.closeMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void reloadActivity() {
        // Reloads page 1 with the current filters.
        load(1);
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }
}
