/*
 * Shows a paged list of industry teachers with pull-to-refresh and load-more. initData sets up the
 * adapter and asks the presenter for page 1. showDataSuccess replaces the list for page 1 and
 * appends later pages, and applyResult stops further load-more until a refresh resets the flag.
 * Tapping a row opens the teacher detail. Tapping a child view opens either the detail or, for a
 * logged-in user, the question screen.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.ChooseLessonExperAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.ChooseLessonExperFragmentContract;
import com.talrivel.saas.entity.ExperListEntity;
import com.talrivel.saas.entity.ExperListEntity.EntityBean.ListBean;
import com.talrivel.saas.presenter.ChooseLessonExperFragmentPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

public class TeacherListAct extends BaseActivity<ChooseLessonExperFragmentPresenter, ExperListEntity> implements ChooseLessonExperFragmentContract.View, BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.toolbar_public_back)
    ImageView back;
    @BindView(R.id.toolbar_public_title)
    TextView title;
    @BindView(R.id.chexper_rec)
    RecyclerView chexperRec;
    @BindView(R.id.chooselesson_exper_refresh)
    BGARefreshLayout chooselessonExperRefresh;
    /**
     * Despite its name, true blocks load-more. applyResult sets it, and a pull-to-refresh clears
     * it again.
     */
    private boolean isLoadMore;
    /**
     * Page requested most recently; 1 means the response replaces the list and any higher page
     * means it is appended.
     */
    private int currentPage = 1;
    private ChooseLessonExperFragmentPresenter chooseLessonExperFragmentPresenter;
    private ChooseLessonExperAdapter adapter;
    private BGAMeiTuanRefreshViewHolder refreshHolder;

    /**
     * Starts as an empty list handed to the adapter; later pages go in through setNewData and
     * addData.
     */
    private List<ExperListEntity.EntityBean.ListBean> datasEntityList;
    @BindView(R.id.title_lin)
    LinearLayout title_lin;

    @Override
    public int getLayoutId() {
        return R.layout.frg_chooselesson_exper;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.chooselesson_exper_stateView);
    }

    @Override
    protected void initData() {
        title_lin.setVisibility(View.VISIBLE);
        title.setText("业内名师");
        // The presenter from getPresenter is attached before the first getExperListData call, so
        // its response can come back to this view.
        chooseLessonExperFragmentPresenter.attachView(this, this);
        chexperRec.setHasFixedSize(true);
        chexperRec.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        refreshHolder = RefreshUtil.getRefreshHolder(true);
        chooselessonExperRefresh.setRefreshViewHolder(refreshHolder);
        chooselessonExperRefresh.setDelegate(this);
        if (datasEntityList == null) {
            datasEntityList = new ArrayList<>();
        }
        adapter = new ChooseLessonExperAdapter(R.layout.item_chooselesson_exper, datasEntityList, this);
        adapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        // Items animate only the first time they appear, not each time they scroll back into view.
        adapter.isFirstOnly(true);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        chexperRec.setAdapter(adapter);
        // The first request always asks for page 1, so the first response replaces the empty list.
        chooseLessonExperFragmentPresenter.getExperListData(String.valueOf(currentPage));
    }


    @Override
    public void setAdapter() {

    }

    /**
     * Ends both refresh and load-more indicators and sets isLoadMore, so
     * onBGARefreshLayoutBeginLoadingMore returns false until the next pull-to-refresh.
     */
    @Override
    public void applyResult() {
        isLoadMore = true;
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public ChooseLessonExperFragmentPresenter getPresenter() {
        chooseLessonExperFragmentPresenter = new ChooseLessonExperFragmentPresenter(this);
        return chooseLessonExperFragmentPresenter;
    }

    @Override
    public void showDataSuccess(ExperListEntity data) {
        // For example, after two load-mores currentPage is 3 and the response is appended; after a
        // pull-to-refresh it is 1 again and the list is replaced.
        if (currentPage == 1) {
            adapter.setNewData(data.getEntity().getList());
        } else {
            adapter.addData(data.getEntity().getList());
        }
        chooselessonExperRefresh.endRefreshing();
        chooselessonExperRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String message) {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        chooseLessonExperFragmentPresenter.getExperListData(String.valueOf(currentPage));
        // A refresh re-enables load-more after applyResult has blocked it.
        isLoadMore = false;
    }

    /**
     * Returning false tells the refresh layout that no loading was started. Otherwise the page
     * number goes up by one, from 1 to 2 for example, and that page is requested.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (isLoadMore) {
            return false;
        }
        currentPage++;
        chooseLessonExperFragmentPresenter.getExperListData(String.valueOf(currentPage));
        return true;
    }

    @Override
    protected void reloadActivity() {

    }

    /**
     * A child view whose teacher has isQuestion 0 opens the detail. Any other value needs a
     * logged-in user and then opens the question screen with the teacher id and flag.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ListBean listBean = (ListBean) adapter.getItem(position);
        if (listBean.getIsQuestion() == 0) {
            moveToDetail(listBean);
        } else {
            // checkLogin has already opened the login screen when it returns true, so the handler
            // simply stops.
            if (checkLogin()) {
                return;
            }
            Bundle b = new Bundle();
            b.putInt(Constant.IS_QUESTION, listBean.getIsQuestion());
            b.putInt(Constant.TEACHERID_KEY, listBean.getId());
            startActivity(PutQuestionActivity.class, b);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ListBean listBean = (ListBean) adapter.getItem(position);
        moveToDetail(listBean);
    }

    /**
     * The detail screen receives the whole serialized teacher entry along with its id and question
     * flag as separate extras.
     */
    private void moveToDetail(ListBean teacherBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("teacherBean", teacherBean);
        bundle.putInt(Constant.TEACHERID_KEY, teacherBean.getId());
        bundle.putInt(Constant.IS_QUESTION, teacherBean.getIsQuestion());
        startActivity(ExpertDetailActivity.class, bundle);
    }

    /**
     * Returns true when no user is stored, meaning localUserId still equals the default id, after
     * starting LoginActivity with bundleHere; returns false for a logged-in user.
     */
    private boolean checkLogin() {
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return true;
        } else {
            return false;
        }
    }

    @OnClick(R.id.toolbar_public_back)
    public void onViewClicked() {
        finish();
    }
}
