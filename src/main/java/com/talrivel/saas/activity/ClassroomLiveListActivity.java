/*
 * Shows a paged list of live courses inside a drop-down filter menu and lets the user filter it by
 * subject kind and by sort order. The presenter fetches the pages and the kind map. Results come
 * back through showDataSuccess, setLiveListError and setKindList. A refresh, a new filter or a
 * reload sets currentPage to 1, and each load-more adds one to it. showDataSuccess checks whether
 * currentPage is 1 to decide between replacing the adapter data and appending to it, so the page
 * counter and the request it belongs to must stay in step. While the menu is open, the back arrow
 * and key presses close the menu instead of leaving the screen.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.adapter.ClassroomLiveListAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.ClassRoomListContract;
import com.talrivel.saas.entity.ClassRoomKindEntity;
import com.talrivel.saas.entity.ClassRoomKindSection;
import com.talrivel.saas.entity.LiveCourseListEntity;
import com.talrivel.saas.main.ClassroomLiveDetailActivity;
import com.talrivel.saas.presenter.ClassRoomListPresenter;
import com.talrivel.saas.widget.LiveListFilterDropMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassroomLiveListActivity extends BaseActivity<ClassRoomListPresenter, LiveCourseListEntity> implements ClassRoomListContract.View {

    @BindView(R.id.list_filter_menu)
    LiveListFilterDropMenu listFilterMenu;
    /**
     * Taken from the filter menu in initView rather than bound by id. It is used to stop the
     * refresh spinner once a page result arrives.
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * An empty string means no subject filter. The "全部" entry built in formatData carries this
     * same empty id.
     */
    private String subjectId = "";
    private int orderType;
    /**
     * The page number of the request in flight, starting at 1. It decides whether a result
     * replaces the list or is appended to it.
     */
    private int currentPage = 1;
    private ClassroomLiveListAdapter listAdapter;

    @Override
    protected View injectTarget() {
        // Returns the filter menu view as the target of the base class's inject step.
        return findViewById(R.id.list_filter_menu);
    }

    @Override
    protected void reloadActivity() {
        // A reload starts again from the first page and fetches the kind list again as well.
        currentPage = 1;
        mPresenter.getLiveList(subjectId, orderType, currentPage);
        mPresenter.getKindList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_live_list;
    }

    @Override
    public ClassRoomListPresenter getPresenter() {
        return new ClassRoomListPresenter();
    }

    @Override
    protected void initView() {
        // The presenter is attached before any listener below can call it.
        mPresenter.attachView(this, this);
        // The list and refresh views belong to the custom menu widget, so they are fetched from it
        // instead of being bound by id.
        RecyclerView listView = listFilterMenu.getListView();
        refreshLayout = listFilterMenu.getRefreshView();
        listView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new ClassroomLiveListAdapter();
        listAdapter.setEmptyView(R.layout.classroom_live_list_empty_layout, listView);
        listView.setAdapter(listAdapter);
        //加载更多
        listAdapter.setOnLoadMoreListener(() -> {
            // Asks for the next page. showDataSuccess will append it because currentPage is now
            // greater than 1.
            currentPage += 1;
            mPresenter.getLiveList(subjectId, orderType, currentPage);
        }, listView);
        //刷新
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            mPresenter.getLiveList(subjectId, orderType, currentPage);
        });
        //筛选功能
        listFilterMenu.setOnFilterListener(new LiveListFilterDropMenu.OnFilterListener() {
            @Override
            public void onKindFilter(String kindId) {
                // Changing a filter resets to page 1, so the result replaces the current list
                // instead of being appended to data from the old filter.
                subjectId = kindId;
                currentPage = 1;
                mPresenter.getLiveList(subjectId, orderType, currentPage);
            }

            @Override
            public void onSortFilter(int sortType) {
                orderType = sortType;
                currentPage = 1;
                mPresenter.getLiveList(subjectId, orderType, currentPage);
            }
        });
        //item点击
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter item is cast to the list bean type. Its id is passed to the detail
            // screen as "courseId".
            LiveCourseListEntity.EntityBean.ListBean item = (LiveCourseListEntity.EntityBean.ListBean) adapter.getItem(position);
            if (null != item) {
                int id = item.getId();
                Bundle bundle = new Bundle();
                bundle.putInt("courseId", id);
                startActivity(ClassroomLiveDetailActivity.class, bundle);
            }
        });

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void initData() {
        // On first load, the kind list and page 1 of the course list are requested together.
        showLoadingView();
        mPresenter.getKindList();
        mPresenter.getLiveList(subjectId, orderType, currentPage);
    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void showDataSuccess(LiveCourseListEntity entity) {
        refreshLayout.setRefreshing(false);
        // For example, a result for page 3 with hasNextPage false is appended, and then
        // loadMoreEnd stops further load-more calls.
        boolean hasNextPage = entity.getEntity().isHasNextPage();
        // Page 1 comes from the first load, a refresh or a filter change, so it replaces the list.
        // Any later page is added to the end.
        if (currentPage == 1) {
            listAdapter.setNewData(entity.getEntity().getList());
        } else {
            listAdapter.addData(entity.getEntity().getList());
        }
        if (hasNextPage) {
            listAdapter.loadMoreComplete();
        } else {
            listAdapter.loadMoreEnd();
        }
    }

    @Override
    public void setLiveListError() {
        // Moves the counter back one page so the next load-more asks for the page that failed
        // again.
        currentPage -= 1;
        refreshLayout.setRefreshing(false);
        listAdapter.loadMoreFail();
    }

    @Override
    public void setKindList(Map<String, List<ClassRoomKindEntity.EntityBean>> map) {
        // The kind map is turned into a flat list of header and item sections before it is handed
        // to the menu.
        listFilterMenu.setFilterData(formatData(map));
    }

    @Override
    public void applyResult() {

    }

    @OnClick(R.id.live_classroom_back)
    public void onViewClicked() {
        // The back arrow closes an open filter menu first and finishes the activity only when the
        // menu is closed.
        if (listFilterMenu.isVisibility()) {
            listFilterMenu.closeMenu();
        } else {
            finish();
        }
    }

    /**
     * 格式化筛选菜单数据
     */
    private List<ClassRoomKindSection> formatData(Map<String, List<ClassRoomKindEntity.EntityBean>> map) {
        // The list starts with a "全部" header and an item with an empty id, so the user can clear
        // the subject filter.
        List<ClassRoomKindSection> list = new ArrayList<>();
        ClassRoomKindSection section = new ClassRoomKindSection(true, "全部");
        list.add(section);
        ClassRoomKindSection item = new ClassRoomKindSection(new ClassRoomKindEntity.EntityBean("", "全部"));
        list.add(item);
        // Top-level kinds are read under the key "0", and each one's children under that kind's
        // id. For example, {"0":[A with id "5"], "5":[x, y]} gives the "全部" header, the "全部" item,
        // header A, item x and item y.
        List<ClassRoomKindEntity.EntityBean> kindList = map.get("0");
        for (ClassRoomKindEntity.EntityBean bean : kindList) {
            ClassRoomKindSection head = new ClassRoomKindSection(true, bean.getSubjectName());
            list.add(head);
            List<ClassRoomKindEntity.EntityBean> kinds = map.get(bean.getId());
            // A kind without children still gets its header, just with no selectable items under
            // it.
            if (null == kinds || kinds.isEmpty()) continue;
            for (ClassRoomKindEntity.EntityBean kind : kinds) {
                ClassRoomKindSection kindSection = new ClassRoomKindSection(new ClassRoomKindEntity.EntityBean(kind.getId(), kind.getSubjectName()));
                list.add(kindSection);
            }
        }
        return list;
    }

    /**
     * 监听菜单状态,关闭菜单
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (listFilterMenu.isVisibility()) {
            listFilterMenu.closeMenu();
            // Any key pressed while the menu is open only closes it. The superclass handler is not
            // reached, so the activity stays open.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
