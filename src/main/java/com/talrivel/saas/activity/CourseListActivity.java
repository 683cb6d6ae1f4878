/*
 * Shows a paged course list driven by three pieces of state: subject (subjectIds), sort order
 * (orderType) and an optional name (courseName). Every request sends these through the presenter's
 * getCourseListData. initView wires the subject strip, the four sort buttons and the refresh
 * layout, and each of them ends in reload, which starts again at page 1. Load-more raises
 * currentPage and appends the new rows. initData attaches the view and then asks for the subjects
 * and page 1, so it must run after initView has built the adapters. Every list-result callback
 * ends with endLoading, so the refresh header and footer close whatever the outcome.
 */
package com.talrivel.saas.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.CourseListAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CourseListContract;
import com.talrivel.saas.entity.AddClassEntity;
import com.talrivel.saas.entity.ClassAllEntity;
import com.talrivel.saas.entity.CourseListEntity;
import com.talrivel.saas.entity.VocationNewEntity;
import com.talrivel.saas.presenter.CourseListPresenter;
import com.talrivel.saas.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All courses, paged (pull to refresh, load more), filtered by subject (extra "subjectIds" preselects one)
 * and sorted (newest, most bought, price). A tap opens the course; the search icon opens the search.
 */
public class CourseListActivity extends BaseActivity<BasePresenter<CourseListContract.View>, CourseListEntity>
        implements CourseListContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Indexed in step with sortIds in initView: index 0 (all) sends no order type, and indexes 1
     * to 3 send NEW, HOT and PRICE, so both arrays must keep the same length and order.
     */
    private static final String[] ORDERS = {null, "NEW", "HOT", "PRICE"};
    protected BGARefreshLayout refreshLayout;
    protected CourseListAdapter adapter;
    /**
     * Sent as the name filter on every request; nothing in this class assigns it, so it stays null
     * unless a subclass sets it before calling reload.
     */
    protected String courseName;
    private BaseQuickAdapter<VocationNewEntity.EntityBean, BaseViewHolder> subjectAdapter;
    /**
     * Null means all subjects; otherwise the decimal id of the chosen subject, compared as a
     * string when the strip highlights its selection.
     */
    private String subjectIds;
    private String orderType;
    /**
     * One-based; 1 makes showDataSuccess replace the list, and any higher page is appended.
     */
    private int currentPage = 1;
    /**
     * Once applyResult sets this, load-more requests nothing until reload clears it.
     */
    private boolean isLoadMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    public BasePresenter<CourseListContract.View> getPresenter() {
        return new CourseListPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.course_list_refresh);
    }

    @Override
    protected void initView() {
        // A missing extra leaves this null, which selects the "all" entry.
        subjectIds = getIntent().getStringExtra("subjectIds");
        findViewById(R.id.course_list_back).setOnClickListener(v -> finish());
        findViewById(R.id.course_list_search).setOnClickListener(v -> startActivity(SearchCourseActivity.class));
        refreshLayout = findViewById(R.id.course_list_refresh);
        refreshLayout.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        refreshLayout.setDelegate(this);
        RecyclerView list = findViewById(R.id.course_list_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseListAdapter();
        // Opens the tapped course with its id and course type key.
        adapter.setOnItemClickListener((a, view, position) -> CourseDetailActivity.start(this,
                adapter.getItem(position).getId(), adapter.getItem(position).getCourseTypeKey()));
        list.setAdapter(adapter);
        RecyclerView subjects = findViewById(R.id.course_list_subjects);
        subjects.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        subjectAdapter = new BaseQuickAdapter<VocationNewEntity.EntityBean, BaseViewHolder>(R.layout.item_course_subject, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, VocationNewEntity.EntityBean item) {
                // Id 0 marks the "all" entry that showVocationData adds, mapped to null so it
                // matches a null subjectIds. For example, subjectIds "12" selects only the item
                // with id 12, and null selects only the id 0 entry.
                String id = item.getId() == 0 ? null : String.valueOf(item.getId());
                helper.setText(R.id.course_subject_name, item.getSubjectName());
                helper.getView(R.id.course_subject_name).setSelected(id == null ? subjectIds == null : id.equals(subjectIds));
            }
        };
        subjectAdapter.setOnItemClickListener((a, view, position) -> {
            int id = subjectAdapter.getItem(position).getId();
            subjectIds = id == 0 ? null : String.valueOf(id);
            // Rebinds every row so the old highlight is cleared before the new list loads.
            subjectAdapter.notifyDataSetChanged();
            reload();
        });
        subjects.setAdapter(subjectAdapter);
        int[] sortIds = {R.id.course_list_sort_all, R.id.course_list_sort_new, R.id.course_list_sort_hot, R.id.course_list_sort_price};
        for (int i = 0; i < sortIds.length; i++) {
            // Copied into a final local so each lambda keeps its own order; the loop index changes
            // and can't be captured.
            final String order = ORDERS[i];
            findViewById(sortIds[i]).setOnClickListener(v -> {
                // Only the tapped sort button stays selected.
                for (int id : sortIds) {
                    findViewById(id).setSelected(id == v.getId());
                }
                orderType = order;
                reload();
            });
        }
        // Matches the initial orderType of null.
        findViewById(R.id.course_list_sort_all).setSelected(true);
    }

    @Override
    protected void initData() {
        // The view must be attached before the first presenter calls below.
        mPresenter.attachView(this, this);
        ((CourseListContract.Presenter) mPresenter).getVocationData();
        reload();
    }

    /** Page 1 again with the current subject, sort and name. */
    protected void reload() {
        // Clearing isLoadMore lets load-more work again after a filter or sort change.
        currentPage = 1;
        isLoadMore = false;
        load();
    }

    private void load() {
        ((CourseListContract.Presenter) mPresenter).getCourseListData(String.valueOf(currentPage), orderType, courseName, subjectIds, null, null);
    }

    @Override
    public void showVocationData(VocationNewEntity entity) {
        List<VocationNewEntity.EntityBean> subjects = new ArrayList<>();
        // The first entry, id 0 with the label "全部", stands for no subject filter.
        subjects.add(new VocationNewEntity.EntityBean(0, "全部"));
        if (entity.getEntity() != null) {
            subjects.addAll(entity.getEntity());
        }
        subjectAdapter.setNewData(subjects);
    }

    @Override
    public void showDataSuccess(CourseListEntity data) {
        // After reload the list is replaced; after two load-more gestures, page 3 is appended
        // behind pages 1 and 2.
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity().getList());
        } else {
            adapter.addData(data.getEntity().getList());
        }
        endLoading();
    }

    @Override
    public void showEmptyView(String message) {
        // Clears the old rows so a filter with no results doesn't show the previous list.
        adapter.setNewData(new ArrayList<>());
        super.showEmptyView(message);
        endLoading();
    }

    @Override
    public void showRetryView() {
        super.showRetryView();
        endLoading();
    }

    @Override
    public void applyResult() {
        isLoadMore = true;
        endLoading();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
        endLoading();
    }

    /**
     * Both are ended because either gesture may have started the request.
     */
    private void endLoading() {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        reload();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout not to show its loading-more footer.
        if (isLoadMore) {
            return false;
        }
        // Raised before load, since load reads currentPage for the request.
        currentPage++;
        load();
        return true;
    }

    @Override
    protected void reloadActivity() {
        reload();
    }

    @Override
    public void showClassListData(ClassAllEntity entity) {
    }

    @Override
    public void onAddClassSuccess(AddClassEntity entity) {
    }

    @Override
    public void setAdapter() {
    }
}
