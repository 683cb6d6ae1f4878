/*
 * Shows the course's comments as a paged list with pull to refresh and load more, and sends the
 * tab's share, consult, feedback, download and question clicks to the host activity or to other
 * screens. Each load(page) records the page and asks the presenter. The presenter answers through
 * showCourseFeedBackData, showCommentEmptyView, applyResult or showDataError, and each of these
 * stops the refresh spinner. EventBus events supply catalogId, isQa, index, the directory and the
 * order data that the click actions read, and catalog changes reload page 1. Once applyResult has
 * run, paging stops until a page-1 load clears isLoadMore.
 */
package com.talrivel.saas.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.DownloadSelectActivity;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.PutQuestionActivity;
import com.talrivel.saas.adapter.CourseDetailFeedBackAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.contract.CourseDetailContract;
import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.DirectoryMessage;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.entity.RefreshCourseFeedBackEvent;
import com.talrivel.saas.entity.UpdateQusEvent;
import com.talrivel.saas.presenter.CourseDetailPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RefreshUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Comments tab of ClassroomLiveDetailActivity (paged, pull to refresh), with the host's feedback, share and consult. */
public class ClassroomLiveFeedbackFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.include_ll_below)
    LinearLayout llBelow;
    @BindView(R.id.all_feedback_recyclerView)
    RecyclerView allFeedbackRecyclerView;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    @BindView(R.id.course_deail_feedback_refresh)
    BGARefreshLayout courseDeailFeedbackRefresh;
    @BindView(R.id.ll_top)
    RadioGroup radioGroup;
    /**
     * This is the same list instance the adapter holds, so the rows change by editing this list
     * and then calling notifyDataSetChanged.
     */
    private final ArrayList<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean> mDataList = new ArrayList<>();
    private CourseDetailFeedBackAdapter adapter;
    private TextView feedbackNum;
    private long courseId;
    private String catalogId;
    /**
     * A value of 0 disables asking questions; any other value is sent to PutQuestionActivity as
     * teacher id isQa - 1.
     */
    private int isQa;
    private int index;
    /**
     * This is the page last requested. The callback reads it to decide whether to replace the rows
     * or append to them.
     */
    private int currentPage = 1;
    /**
     * While this is true, load more is refused. applyResult sets it and any page-1 load clears it.
     */
    private boolean isLoadMore;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private CourseDetailEntity.DirectoryEntity directoryEntity;

    @Override
    public CourseDetailPresenter getPresenter() {
        return new CourseDetailPresenter(getActivity());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail_feedback;
    }

    @Override
    protected int injectTarget() {
        return R.id.rl_rcl;
    }

    @Override
    protected void initView() {
        // If there are no arguments, courseId stays 0 and is still sent with every request.
        courseId = getArguments() == null ? 0 : getArguments().getLong(Constant.COURSEID);
        llBelow.setVisibility(View.GONE);
        radioGroup.setVisibility(View.VISIBLE);
        courseDeailFeedbackRefresh.setRefreshViewHolder(RefreshUtil.getRefreshHolder(true));
        courseDeailFeedbackRefresh.setDelegate(this);
        allFeedbackRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseDetailFeedBackAdapter(R.layout.item_feed_back, mDataList, getContext());
        // The header is inflated against the RecyclerView's parent with attach set to false, so
        // its layout params resolve without adding it there. Its text shows the total comment
        // count.
        View head = getLayoutInflater().inflate(R.layout.head_allfeedback, (ViewGroup) allFeedbackRecyclerView.getParent(), false);
        feedbackNum = head.findViewById(R.id.feedbackNum);
        adapter.addHeaderView(head);
        allFeedbackRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.attachView(this, getActivity());
        load(1);
    }

    private void load(int page) {
        // The page is stored before the request so the reply can tell a refresh from an append.
        // For example, load(3) leaves currentPage at 3, so the reply appends.
        currentPage = page;
        if (page == 1) {
            isLoadMore = false;
        }
        // catalogId stays null until a catalog event arrives, and it is passed on as it is.
        mPresenter.getCourseComment(String.valueOf(courseId), catalogId, String.valueOf(page));
    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity data) {
        // Page 1 replaces the rows and later pages append. For example, 10 rows plus a refresh
        // returning 10 gives 10 rows; a load more returning 10 then gives 20.
        if (currentPage == 1) {
            mDataList.clear();
        }
        mDataList.addAll(data.getEntity().getList());
        adapter.notifyDataSetChanged();
        // The count comes from the response's size, not from the number of rows loaded so far.
        feedbackNum.setText("(" + data.getEntity().getSize() + ")");
        // Both spinners are stopped because the request may have been a refresh or a load more.
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void showCommentEmptyView() {
        mDataList.clear();
        adapter.notifyDataSetChanged();
        feedbackNum.setText("(0)");
        courseDeailFeedbackRefresh.endRefreshing();
        // The list is cleared first, so the base class's empty view never sits over stale rows.
        super.showCommentEmptyView();
    }

    @Override
    public void applyResult() {
        // From here on, onBGARefreshLayoutBeginLoadingMore returns false until load(1) runs.
        isLoadMore = true;
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void showDataError(String msg) {
        showShortToast(msg);
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        load(1);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the layout that no load was started.
        if (isLoadMore) {
            return false;
        }
        // For example, with currentPage at 2 this requests page 3.
        load(currentPage + 1);
        return true;
    }

    @OnClick({R.id.course_detail_directory_download_rbt, R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_share_rbt,
            R.id.rb_feedback, R.id.rb_share, R.id.rb_consult, R.id.course_detail_directory_advisory, R.id.course_detail_directory_question_rbt})
    public void onViewClicked(View view) {
        // The cast assumes the host is ClassroomLiveDetailActivity.
        ClassroomLiveDetailActivity host = (ClassroomLiveDetailActivity) getActivity();
        int id = view.getId();
        // Share and consult are handled before the login check, so they work for guests.
        if (id == R.id.rb_share || id == R.id.course_detail_directory_share_rbt) {
            host.share();
            return;
        }
        if (id == R.id.rb_consult || id == R.id.course_detail_directory_advisory) {
            host.openAdvisory();
            return;
        }
        // Every other action needs a signed-in user. Guests are sent to LoginActivity with
        // bundleHere.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        if (id == R.id.rb_feedback || id == R.id.course_detail_directory_feedback_rbt) {
            host.feedback();
        } else if (id == R.id.course_detail_directory_download_rbt) {
            Bundle bundle = new Bundle();
            bundle.putLong(Constant.COURSEID, courseId);
            bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
            bundle.putInt(Constant.COURSE_DIR_INDEX, index);
            // The order number stays null until a message with what 120 has arrived.
            bundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage == null ? null : courseDetailToOtherMessage.orderNo);
            startActivity(DownloadSelectActivity.class, bundle);
        } else if (TextUtils.isEmpty(catalogId) || Integer.parseInt(catalogId) < 1) {
            showShortToast("请选择章节后再提问!");
        } else if (isQa == 0) {
            showShortToast("该章节不允许提问!");
        } else {
            Intent intent = new Intent(getActivity(), PutQuestionActivity.class);
            // The teacher id is recovered from isQa. For example, isQa 6 sends teacher 5.
            intent.putExtra(Constant.TEACHERID_KEY, isQa - 1);
            intent.putExtra("courseId", courseId);
            intent.putExtra("catalogId", catalogId);
            startActivity(intent);
        }
    }

    /**
     * Because the subscription is sticky, the last posted message still arrives if it was posted
     * before registration. Only what 120 is kept.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage message) {
        if (message.what == 120) {
            courseDetailToOtherMessage = message;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage directoryMessage) {
        // Only directory messages with what 21 are kept. The directory is passed on to the
        // download screen.
        if (directoryMessage.what == 21) {
            directoryEntity = directoryMessage.directoryEntity;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshCourseFeedBackEvent event) {
        // The reload is skipped until initView has created the adapter.
        if (adapter != null) {
            load(1);
        }
    }

    /** isQa keeps teacherId + 1 so that 0 means questions are off. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateQus(UpdateQusEvent event) {
        // For example, teacherId 5 with questions on stores 6, and questions off stores 0.
        isQa = event.isQa() ? event.getTeacherId() + 1 : 0;
        catalogId = String.valueOf(event.getCatalogId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirCatalogId(Message message) {
        // For what 24, obj must be an Integer catalog id, arg1 is the chapter index and arg2 is
        // stored as isQa unchanged. The list then reloads from page 1.
        if (message.what == 24) {
            catalogId = String.valueOf((int) message.obj);
            index = message.arg1;
            isQa = message.arg2;
            load(1);
        }
    }

    @Override
    protected void doRetry() {
        // A retry restarts from page 1.
        load(1);
    }

    /**
     * This tab does not use these contract callbacks, so they do nothing here.
     */
    @Override
    public void showDataSuccess(CourseDetailEntity data) {
    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity data) {
    }

    @Override
    public void showBuyFeeResult(boolean result) {
    }

    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> data) {
    }

    @Override
    public void takeCouponSuccess() {
    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity data) {
    }

    @Override
    public void setAdapter() {
    }
}
