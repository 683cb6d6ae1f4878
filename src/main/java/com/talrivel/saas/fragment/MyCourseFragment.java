/*
 * Shows the signed-in user's courses as a paged list, or a list of recommended courses when no
 * user is signed in or the server asks for recommendations. initData picks the adapter from the
 * stored user id and asks MyCoursePresenter for data. The presenter answers through
 * showDataSuccess, showDataError, applyResult or recommendCourseEntity. currentPage and isLoadMore
 * are shared between the refresh callbacks and these results: page 1 replaces the list, a later
 * page appends to it, and isLoadMore set to true blocks further paging. Item and header clicks all
 * reuse one Bundle field to pass the course id and details to the detail or list screens.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.CourseDetailActivity;
import com.talrivel.saas.activity.CourseListActivity;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.adapter.MyCourseAdapter;
import com.talrivel.saas.adapter.RecommendCourselAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.MyCourseContract;
import com.talrivel.saas.entity.MyCourseEntity;
import com.talrivel.saas.entity.RecommendEntity;
import com.talrivel.saas.main.ClassroomLiveDetailActivity;
import com.talrivel.saas.main.LiveDetailNewAct;
import com.talrivel.saas.presenter.MyCoursePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCourseFragment extends BaseFragment<MyCoursePresenter, MyCourseEntity> implements MyCourseContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.mycourse_recycler)
    RecyclerView mycourseRecycler;
    @BindView(R.id.mycourse_refresh)
    BGARefreshLayout mycourseRefresh;

    private MyCoursePresenter myCoursePresenter;
    private List<MyCourseEntity.EntityBean.ListBean> mCourseDatas;
    private MyCourseAdapter myCourseAdapter;
    private boolean isLoadMore;
    private View headView;
    private boolean isFirst;
    private TextView moreCourse, mycourseChooseBuy;
    private List<RecommendEntity.EntityBean.CourseMapListBean> mRecommnedDatas;
    private RecommendCourselAdapter recommendAdapter;
    private Bundle firstBundle;
    private Bundle bundle;
    /**
     * One shared fragment is handed out by getInstance. Creation happens inside a lock on the
     * class, so two threads cannot both create one.
     */
    private static MyCourseFragment instance;

    public static MyCourseFragment getInstance() {
        synchronized (MyCourseFragment.class) {
            if (instance == null) {
                instance = new MyCourseFragment();
            }
        }
        return instance;
    }

    /**
     * Requests the current page again and leaves currentPage as it is, so a failed page 3 is
     * retried as page 3.
     */
    @Override
    protected void doRetry() {
        myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
    }

    /**
     * Each call creates a new presenter and keeps it. initData, doRetry and the refresh callbacks
     * all call through this stored reference, so it must be set before they run.
     */
    @Override
    public MyCoursePresenter getPresenter() {
        myCoursePresenter = new MyCoursePresenter(getActivity());
        return myCoursePresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mycourse;
    }

    @Override
    protected int injectTarget() {
        return R.id.mycourse_refresh;
    }

    /**
     * This is the 1-based page sent to the presenter. The value 1 also decides in showDataSuccess
     * whether results replace the list or are appended to it.
     */
    private int currentPage = 1;

    @Override
    protected void initView() {
        // The first onResume after this skips reloading. Once the fragment has paused, every
        // resume reloads from page 1 through initData with the last bundle it received.
        isFirst = true;
        // This is the one Bundle reused by every click. Keys from an earlier click stay in it
        // unless a later click overwrites them.
        bundle = new Bundle();
        mycourseRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        mycourseRefresh.setDelegate(this);
        mycourseRecycler.setHasFixedSize(true);
        mycourseRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The header must exist before the recommend adapter is built, because that adapter adds
        // it as its header below.
        initHead();
        // The lists are created only when absent, so a second initView keeps the data objects it
        // already had.
        if (mCourseDatas == null) {
            mCourseDatas = new ArrayList<>();
        }
        myCourseAdapter = new MyCourseAdapter(R.layout.item_recommend_course, mCourseDatas, getContext());
        myCourseAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        myCourseAdapter.isFirstOnly(false);
        // The first three items skip the load animation, and isFirstOnly(false) plays it again
        // each time an item scrolls into view.
        myCourseAdapter.setNotDoAnimationCount(3);
        myCourseAdapter.setOnItemClickListener(this);
        if (mRecommnedDatas == null) {
            mRecommnedDatas = new ArrayList<>();
        }
        recommendAdapter = new RecommendCourselAdapter(R.layout.item_recommend_course, mRecommnedDatas);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<RecommendEntity.EntityBean.CourseMapListBean> data = adapter.getData();
                bundle.putInt(Constant.COURSEID, data.get(position).getId());
                // The course type key selects the screen. VIDEO opens course details with image
                // and name added, SMALL opens the classroom live screen, and anything else opens
                // the live detail screen.
                if (data.get(position).getCourseTypeKey().equals("VIDEO")) {
                    bundle.putString(Constant.COURSE_TYPE_KEY,data.get(position).getCourseTypeKey());
                    bundle.putString(Constant.COURSE_IMG_KEY,data.get(position).getImageMap().getMobileUrlMap().getLarge());
                    bundle.putString(Constant.COURSE_NAME,data.get(position).getCourseName());
                    startActivity(CourseDetailActivity.class, bundle);
                }else if(data.get(position).getCourseTypeKey().equals("SMALL")){
                    startActivity(ClassroomLiveDetailActivity.class, bundle);
                } else {
                    startActivity(LiveDetailNewAct.class, bundle);
                }
            }
        });
        recommendAdapter.addHeaderView(headView);
        recommendAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
        recommendAdapter.isFirstOnly(false);
        recommendAdapter.setNotDoAnimationCount(3);
    }


    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            currentPage = 1;
            isLoadMore = false;
            initData(firstBundle);
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // The bundle is stored so onResume can replay this call with the same argument after a
        // pause.
        this.firstBundle = bundle;
        myCoursePresenter.attachView(this, getActivity());
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
        // A stored id equal to the default id is treated as signed out. In that case
        // recommendations are shown, pull-down is disabled and no page of own courses is
        // requested.
        if (localUserId == Constant.USERDEFAULTID) {
            mycourseRecycler.setAdapter(recommendAdapter);
            mycourseRefresh.setPullDownRefreshEnable(false);
            isLoadMore = false;
            myCoursePresenter.getRecommendCourseList();
        } else {
            mycourseRecycler.setAdapter(myCourseAdapter);
            myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
        }
    }

    @Override
    public void setAdapter() {

    }

    private void initHead() {
        headView = getHeaderView(this);
    }

    /**
     * The header is inflated with the recycler's parent only to get layout params, and it is not
     * attached. Both header texts send their clicks to this fragment's onClick.
     */
    private View getHeaderView(View.OnClickListener listener) {
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_my_course, (ViewGroup) mycourseRecycler.getParent(), false);
        mycourseChooseBuy = headView.findViewById(R.id.mycourse_choose_buy);
        moreCourse = headView.findViewById(R.id.course_recommend_more);
        moreCourse.setOnClickListener(listener);
        mycourseChooseBuy.setOnClickListener(listener);
        return headView;
    }

    /**
     * A pull-down restarts from page 1 and clears isLoadMore, which lets paging start again after
     * applyResult has blocked it.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        currentPage = 1;
        myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
        isLoadMore = false;
    }

    /**
     * Returning false means no load starts. That happens for a signed-out user or while isLoadMore
     * is true. Otherwise the page advances, so page 1 becomes a request for page 2, and true is
     * returned.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (localUserId == Constant.USERDEFAULTID) {
            return false;
        }
        if (isLoadMore) {
            return false;
        } else {
            currentPage += 1;
            myCoursePresenter.getMyCourseList(String.valueOf(currentPage));
            return true;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A row with no course object cannot be opened, so a toast is shown and the bundle is left
        // unchanged.
        List<MyCourseEntity.EntityBean.ListBean> data = adapter.getData();
        String courseTypeKey = data.get(position).getCourseTypeKey();
        if (data.get(position).getCourse() == null) {
            showShortToast("该课程为无效课程!");
            return;
        }
        bundle.putInt(Constant.COURSEID, data.get(position).getCourse().getId());
        // Here the type comes from the list row and not from its course. Only the fallback branch
        // adds the order number and the sold-out flag, which is the course status turned into a
        // string.
        if ("LIVE".equals(courseTypeKey)) {
            startActivity(LiveDetailNewAct.class, bundle);
        }else if ("SMALL".equals(courseTypeKey)) {
            startActivity(ClassroomLiveDetailActivity.class, bundle);
        }else {
            bundle.putInt(Constant.COURSEID, data.get(position).getCourse().getId());
            bundle.putString(Constant.COURSE_TYPE_KEY,data.get(position).getCourse().getCourseTypeKey());
            bundle.putString(Constant.COURSE_IMG_KEY,data.get(position).getCourse().getImageMap().getMobileUrlMap().getLarge());
            bundle.putString(Constant.COURSE_NAME,data.get(position).getCourse().getCourseName());
            bundle.putString(Constant.ORDER_NUM_KEY,data.get(position).getOrderNo());
            bundle.putString("is_sold_out",data.get(position).getCourse().getStatus()+"");
            startActivity(CourseDetailActivity.class,bundle);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.course_recommend_more:
                // Course id 0 is passed to the list screen, replacing any id left by an earlier
                // item click.
                bundle.putInt(Constant.COURSEID, 0);
                startActivity(CourseListActivity.class, bundle);
                break;
            case R.id.mycourse_choose_buy:
                // A signed-out user is sent to login with bundleHere instead of the shared bundle.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    bundle.putInt(Constant.COURSEID, 0);
                    startActivity(CourseListActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void showDataError(String errorMsg) {
        // errorMsg doubles as a code. REQ_RECOMMEND switches to recommendations and stops paging.
        // The logout string calls the host's logout dialog. Any other value is shown as a toast.
        if (errorMsg.equals(Constant.REQ_RECOMMEND)) {
            mycourseRecycler.setAdapter(recommendAdapter);
            myCoursePresenter.getRecommendCourseList();
            mycourseRefresh.setPullDownRefreshEnable(false);
            // Paging is blocked here and pull-down is disabled, so the recommend list stays until
            // onResume resets both.
            isLoadMore = true;
        } else if (getResources().getString(R.string.logout).equals(errorMsg)) {
            ((BaseActivity) getActivity()).showLogoutDialog();
        } else {
            showShortToast(errorMsg);
        }
    }

    @Override
    public void showDataSuccess(MyCourseEntity data) {
        mycourseRefresh.setPullDownRefreshEnable(true);
        // If the header view is attached to the course adapter, it is removed before course rows
        // are shown.
        if (myCourseAdapter.getHeaderLayoutCount() == 1) {
            myCourseAdapter.removeHeaderView(headView);
        }
        // The server list replaces the adapter data on page 1 and is appended on later pages,
        // after which both refresh indicators are stopped.
        if (currentPage == 1) {
            myCourseAdapter.setNewData(data.getEntity().getList());
        } else {
            myCourseAdapter.addData(data.getEntity().getList());
        }
        mycourseRefresh.endRefreshing();
        mycourseRefresh.endLoadingMore();
    }

    /**
     * Blocks further load-more requests until a pull-down or resume resets isLoadMore, and stops
     * both refresh indicators.
     */
    @Override
    public void applyResult() {
        isLoadMore = true;
        mycourseRefresh.endRefreshing();
        mycourseRefresh.endLoadingMore();
    }

    @Override
    public void recommendCourseEntity(RecommendEntity recommendEntity) {
        // A response without an entity leaves the current recommendations on screen.
        if (recommendEntity.getEntity() != null) {
            recommendAdapter.setNewData(recommendEntity.getEntity().getCourseMapList());
        }
    }


}
