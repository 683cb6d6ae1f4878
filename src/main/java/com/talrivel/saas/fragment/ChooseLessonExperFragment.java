/*
 * Lists teachers page by page in a pull-to-refresh layout, loading page 1 on start or refresh and
 * the next page on load-more. currentPage decides whether a reply replaces the list (page 1) or is
 * appended to it. isLoadMore, set by applyResult, stops further load-more requests until the next
 * refresh. A row tap opens the teacher's detail. The row's child button opens the detail when
 * isQuestion is 0, the login screen when the stored user id equals the default id, and otherwise
 * the question screen with the teacher's id.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.ExpertDetailActivity;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.PutQuestionActivity;
import com.talrivel.saas.adapter.ChooseLessonExperAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.ChooseLessonExperFragmentContract;
import com.talrivel.saas.entity.ExperListEntity;
import com.talrivel.saas.entity.ExperListEntity.EntityBean.ListBean;
import com.talrivel.saas.presenter.ChooseLessonExperFragmentPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RefreshUtil;

/**
 * Teachers, paged (pull to refresh, load more), hosted by TeacherActivity: a tap opens the teacher, "ask"
 * asks a question (signed in) when the teacher takes questions.
 */
public class ChooseLessonExperFragment extends BaseFragment<ChooseLessonExperFragmentPresenter, ExperListEntity>
        implements ChooseLessonExperFragmentContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Lazily created shared instance returned by getInstance; the method is synchronized so two
     * threads cannot create two instances.
     */
    private static ChooseLessonExperFragment instance;

    @BindView(R.id.chexper_rec)
    RecyclerView chexperRec;
    @BindView(R.id.chooselesson_exper_refresh)
    BGARefreshLayout chooselessonExperRefresh;
    private ChooseLessonExperAdapter adapter;
    private int currentPage = 1;
    /**
     * True once applyResult has been called, which blocks further load-more until initData resets
     * it.
     */
    private boolean isLoadMore;

    public static synchronized ChooseLessonExperFragment getInstance() {
        if (instance == null) {
            instance = new ChooseLessonExperFragment();
        }
        return instance;
    }

    @Override
    public ChooseLessonExperFragmentPresenter getPresenter() {
        return new ChooseLessonExperFragmentPresenter(getActivity());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frg_chooselesson_exper;
    }

    @Override
    protected int injectTarget() {
        return R.id.chooselesson_exper_stateView;
    }

    @Override
    protected void initView() {
        chexperRec.setLayoutManager(new LinearLayoutManager(getContext()));
        chooselessonExperRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        chooselessonExperRefresh.setDelegate(this);
        // The adapter starts with null data; the first showDataSuccess fills it through
        // setNewData.
        adapter = new ChooseLessonExperAdapter(R.layout.item_chooselesson_exper, null, getContext());
        adapter.setOnItemClickListener((a, view, position) -> openTeacher(adapter.getItem(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ListBean teacher = adapter.getItem(position);
            // When isQuestion is 0, even the child button goes to the detail page. Any other value
            // is passed on to PutQuestionActivity as given.
            if (teacher.getIsQuestion() == 0) {
                openTeacher(teacher);
            } else if (PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY) == Constant.USERDEFAULTID) {
                startActivity(LoginActivity.class, bundleHere);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt(Constant.IS_QUESTION, teacher.getIsQuestion());
                bundle.putInt(Constant.TEACHERID_KEY, teacher.getId());
                startActivity(PutQuestionActivity.class, bundle);
            }
        });
        chexperRec.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.attachView(this, getActivity());
        // Resetting here makes a refresh start again at page 1 and re-enables load-more.
        currentPage = 1;
        isLoadMore = false;
        mPresenter.getExperListData("1");
    }

    private void openTeacher(ListBean teacher) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("teacherBean", teacher);
        bundle.putInt(Constant.TEACHERID_KEY, teacher.getId());
        bundle.putInt(Constant.IS_QUESTION, teacher.getIsQuestion());
        startActivity(ExpertDetailActivity.class, bundle);
    }

    @Override
    public void showDataSuccess(ExperListEntity data) {
        // currentPage is already advanced by the time load-more requests a page, so a page-2 reply
        // is appended while a page-1 reply replaces the list.
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity().getList());
        } else {
            adapter.addData(data.getEntity().getList());
        }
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

    private void endLoading() {
        // Both indicators are ended on every reply because the same handlers serve refresh and
        // load-more.
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        initData(null);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout there is nothing more to load. Returning true
        // keeps its loading footer until endLoading runs.
        if (isLoadMore) {
            return false;
        }
        // Pre-increment: from page 1 the request is for "2", and currentPage stays 2 for the
        // append check in showDataSuccess.
        mPresenter.getExperListData(String.valueOf(++currentPage));
        return true;
    }

    @Override
    protected void doRetry() {
        initData(null);
    }

    @Override
    public void setAdapter() {
    }
}
