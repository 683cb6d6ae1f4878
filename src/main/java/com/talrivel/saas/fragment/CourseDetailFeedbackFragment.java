/*
 * Shows a paged list of course comments under a count header, with a button bar that leads to the
 * download, comment, question, consult and share screens. Pages are requested from
 * CourseDetailPresenter with the course id, the selected chapter id and a page number. Results
 * arrive in showCourseFeedBackData, errors arrive in showDataError, and applyResult marks that no
 * further page should load. EventBus messages supply shared state: the chapter selection with its
 * question value and list index, the directory data and the share details; each chapter change or
 * refresh event clears the list and reloads page 1. getPresenter must run before initData, which
 * attaches the view and sends the first request.
 */
package com.talrivel.saas.fragment;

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

import cn.bingoogolapple.refreshlayout.BGAMeiTuanRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.CourseDetailActivity;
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
import com.talrivel.saas.main.LiveDetailNewAct;
import com.talrivel.saas.presenter.CourseDetailPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RefreshUtil;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.widget.BottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述：课程详情评论界面
 */
public class CourseDetailFeedbackFragment extends BaseFragment<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View
        , BGARefreshLayout.BGARefreshLayoutDelegate, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.all_feedback_recyclerView)
    RecyclerView allFeedbackRecyclerView;
    @BindView(R.id.include_ll_below)
    LinearLayout llBelow;
    @BindView(R.id.course_deail_feedback_refresh)
    BGARefreshLayout courseDeailFeedbackRefresh;
    /**
     * Set only by getPresenter, and every request in this class goes through it.
     */
    private CourseDetailPresenter courseDetailPresenter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * always sees the same list object.
     */
    private ArrayList<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean> mDataList;
    private CourseDetailFeedBackAdapter courseDeailFeedbackAdapter;
    /**
     * Read from the fragment arguments in initView and sent as a string with each request.
     */
    private long courseId;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * List position taken from a chapter-selection message and passed on to the download screen.
     */
    private int index;
    private View headView;
    private TextView feedbackNum;
    /**
     * Page numbers start at 1. Refresh and chapter change reset the page to 1, and loading more
     * adds 1 before each request.
     */
    private int currentPage = 1;
    /**
     * Null until a chapter is chosen through a chapter message or a question event. The comment
     * and question buttons require it to parse to 1 or more.
     */
    private String catalogId;
    /**
     * 0 means questions are off for the chapter; any other value is the teacher id plus 1, e.g.
     * teacher 7 is stored as 8 and sent on as 7.
     */
    private int isQa;
    /**
     * Never null, because getString with a default returns that default for a missing or null
     * entry.
     */
    private String courseType;
    private boolean isLoadMore;//为true时不再加载更多
    /**
     * Latest share message with what 120. Until one arrives, the share button does nothing and the
     * download button sends a null order number.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    @BindView(R.id.ll_top)
    RadioGroup radioGroup;
    /**
     * Set only when the fragment is opened from LiveDetailNewAct, and read by the rb_feedback and
     * rb_share branches.
     */
    private LiveDetailNewAct activity;
    /**
     * Each caller gets its own fragment, so no course page takes over another's list, page or
     * chapter.
     */
    public static CourseDetailFeedbackFragment getInstance() {
        return new CourseDetailFeedbackFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so coming back from the login screen updates the logged-in check
        // that the buttons use.
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
    }

    @Override
    public CourseDetailPresenter getPresenter() {
        // Creates a new presenter on each call and keeps it, since initData and every later
        // request use this field.
        courseDetailPresenter = new CourseDetailPresenter(getActivity());
        return courseDetailPresenter;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage courseDetailToOtherMessage) {
        // The subscription is sticky, so the last share message posted before registration is
        // delivered on register; messages with any other what are ignored.
        if (courseDetailToOtherMessage.what == 120) {
            this.courseDetailToOtherMessage = courseDetailToOtherMessage;
        }
    }

    @Override
    protected void initView() {
        // Checked first because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle arguments = getArguments();
        // Expects arguments holding the course id; if the id is missing it reads as 0.
        courseId = arguments.getLong(Constant.COURSEID);
        courseType = arguments.getString(Constant.COURSE_TYPE_KEY, "");
        /*
         * 直播详情页面初始化
         * */
        if ("LiveDetailNewAct".equals(arguments.getString("from"))) {
            // Live pages swap the bottom bar for the top radio group and keep the activity for its
            // own comment and share handlers.
            activity = (LiveDetailNewAct) getActivity();
            llBelow.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
        }
        BGAMeiTuanRefreshViewHolder moocRefreshViewHolder = RefreshUtil.getRefreshHolder(true);
        courseDeailFeedbackRefresh.setRefreshViewHolder(moocRefreshViewHolder);
        courseDeailFeedbackRefresh.setDelegate(this);
        allFeedbackRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    private void initHead() {
        View headerView = getHeaderView();
        courseDeailFeedbackAdapter.addHeaderView(headerView);
    }

    private View getHeaderView() {
        // Inflated against the list's parent to get layout params but not attached, because
        // addHeaderView inserts it into the list.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_allfeedback, (ViewGroup) allFeedbackRecyclerView.getParent(), false);
        // Kept so each loaded page can update the total shown in the header.
        feedbackNum = headView.findViewById(R.id.feedbackNum);
        return headView;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        courseDetailPresenter.attachView(this, getActivity());
        // Both null checks mean the list and adapter are built once per fragment instance, and the
        // first page request goes out only when the adapter is first built.
        if (mDataList == null) {
            mDataList = new ArrayList<CourseDetailEntity.FeedBackEntity.EntityBean.ListBean>();
        }
        if (courseDeailFeedbackAdapter == null) {
            courseDeailFeedbackAdapter = new CourseDetailFeedBackAdapter(R.layout.item_feed_back, mDataList, getContext());
            courseDeailFeedbackAdapter.setOnItemClickListener(this);
            initHead();
            courseDeailFeedbackAdapter.openLoadAnimation(Constant.GLOPBALLANIMA);
            courseDeailFeedbackAdapter.isFirstOnly(false);
            // BaseQuickAdapter skips the load animation for the first 3 items, and
            // isFirstOnly(false) animates items again each time they appear.
            courseDeailFeedbackAdapter.setNotDoAnimationCount(3);
            allFeedbackRecyclerView.setAdapter(courseDeailFeedbackAdapter);
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId, String.valueOf(currentPage));
        }
    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity data) {
        // Items are appended only when some incoming item is not yet in the list. An empty page,
        // or one whose items are all present, adds nothing but still refreshes the view.
        if (!mDataList.containsAll(data.getEntity().getList())) {
            mDataList.addAll(data.getEntity().getList());
            courseDeailFeedbackAdapter.notifyDataSetChanged();
        } else {
            courseDeailFeedbackAdapter.notifyDataSetChanged();
        }
        // The header shows the server's total size, not the list length; a size of 12 reads as
        // (12).
        feedbackNum.setText("(" + data.getEntity().getSize() + ")");
        // Both spinners are stopped because this result may answer either a refresh or a
        // load-more.
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage directoryMessage) {
        // Only what 21 carries directory data for the download screen; the sticky delivery gives a
        // late subscriber the last one posted.
        if (directoryMessage.what == 21) {
            directoryEntity = directoryMessage.directoryEntity;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshEvent(RefreshCourseFeedBackEvent refreshCourseFeedBackEvent) {
        // Skipped until initData has built the adapter, e.g. when a sticky event is delivered
        // before initData runs.
        if (courseDeailFeedbackAdapter != null) {
            if (mDataList != null) {
                mDataList.clear();
            }
            currentPage = 1;
            isLoadMore = false;
            // Same reset as a pull-to-refresh: the list is emptied, paging restarts at page 1 and
            // loading more is allowed again.
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId, String.valueOf(1));
        }
    }

    @Override
    protected void doRetry() {
    }

    /**
     * All eight ids, from both the course layout and the live layout, land in this one switch
     * keyed on the view id.
     */
    @OnClick({R.id.course_detail_directory_download_rbt, R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_question_rbt
            , R.id.course_detail_directory_share_rbt, R.id.course_detail_directory_advisory
            , R.id.rb_consult, R.id.rb_feedback, R.id.rb_share})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.course_detail_directory_advisory:
                ((CourseDetailActivity) getActivity()).openAdvisory();
                break;
            case R.id.course_detail_directory_download_rbt:
                // The download, comment and question buttons first send a logged-out user, whose
                // id equals USERDEFAULTID, to LoginActivity and stop there.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                bundle = new Bundle();
                bundle.putLong(Constant.COURSEID, courseId);
                bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                bundle.putInt(Constant.COURSE_DIR_INDEX, index);
                // The order number comes from the share message, or is null if no share message
                // was received.
                bundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage != null ? courseDetailToOtherMessage.orderNo : null);
                startActivity(DownloadSelectActivity.class, bundle);
                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // A chapter is required: a null or empty id, or one below 1, shows a toast
                // instead, e.g. "0" is refused.
                if (!TextUtils.isEmpty(catalogId) && Integer.parseInt(catalogId) >= 1) {
                    ((CourseDetailActivity) getActivity()).feedback();
                } else {
                    showShortToast("请选择章节后再评价!");
                    return;
                }
                break;
            case R.id.rb_feedback:
                //LiveDetailNewAct活动评价
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                activity.feedback();
                break;
            case R.id.course_detail_directory_question_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                if (!TextUtils.isEmpty(catalogId) && Integer.parseInt(catalogId) >= 1) {
                    // isQa 0 means the chapter takes no questions; otherwise isQa - 1 is the
                    // teacher id passed on to the question screen.
                    if (isQa == 0) {
                        showShortToast("该章节不允许提问!");
                        return;
                    }
                    CourseDetailActivity courseDetailActivity = (CourseDetailActivity) getActivity();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PutQuestionActivity.class);
                    intent.putExtra(Constant.TEACHERID_KEY, isQa - 1);
                    // For packages, the activity's packCourseId goes out as courseId and its
                    // courseId goes out as packageId.
                    if (courseType.equals("PACKAGE")) {
                        intent.putExtra("courseId", courseDetailActivity.packCourseId);
                        intent.putExtra("packageId", courseDetailActivity.courseId);
                    } else {
                        intent.putExtra("courseId", courseDetailActivity.courseId);
                    }
                    intent.putExtra("catalogId", catalogId);
                    startActivity(intent);
                } else {
                    showShortToast("请选择章节后再提问!");
                    return;
                }
                break;
            case R.id.rb_consult:
                //LiveDetailNewAct活动咨询
                ((LiveDetailNewAct) getActivity()).openAdvisory();
                break;
            case R.id.course_detail_directory_share_rbt:
                // Without a share message the tap does nothing.
                if (courseDetailToOtherMessage != null) {
                    BottomDialog bottomDialog = new BottomDialog(courseDetailToOtherMessage.shareUrl,
                            courseDetailToOtherMessage.courseName, courseDetailToOtherMessage.courseDes,
                            courseDetailToOtherMessage.courseImageUrl);
                    bottomDialog.show(getActivity(), 0);
                }
                break;
            case R.id.rb_share:
                activity.share();
                break;
        }
    }

    /*
     * 问答信息点击事件
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateQus(UpdateQusEvent updateQusEvent) {
        // Stores the teacher id plus 1 so that 0 stays free for questions turned off. The chapter
        // id becomes the new catalogId, but unlike a chapter message no reload is sent.
        if (updateQusEvent.isQa()) {
            isQa = updateQusEvent.getTeacherId() + 1;
        } else {
            isQa = 0;
        }
        catalogId = String.valueOf(updateQusEvent.getCatalogId());
    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirCatalogId(Message message) {
        // Only what 24 is a chapter selection: obj holds the chapter id and arg1 the list index,
        // and arg2 goes straight into isQa, where the question button reads it under the same
        // rule.
        if (message.what == 24) {
            int chapterId = (int) message.obj;
            index = message.arg1;
            catalogId = String.valueOf(chapterId);
            isQa = message.arg2;
            // A new chapter restarts paging and empties the list before page 1 of that chapter's
            // comments is requested.
            currentPage = 1;
            isLoadMore = false;
            if (mDataList != null) {
                mDataList.clear();
            }
            courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId, String.valueOf(currentPage));
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 1 on an empty list and re-enables loading more.
        currentPage = 1;
        if (mDataList != null) {
            mDataList.clear();
        }
        courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId, String.valueOf(currentPage));
        isLoadMore = false;
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells BGARefreshLayout that no loading started, so the footer spinner is
        // not shown.
        if (isLoadMore) {
            return false;
        }
        // After page 2 this requests page 3, and so on until applyResult sets isLoadMore.
        currentPage += 1;
        courseDetailPresenter.getCourseComment(String.valueOf(courseId), catalogId, String.valueOf(currentPage));
        return true;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(CourseDetailEntity data) {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_coursedetail_feedback;
    }

    @Override
    public void takeCouponSuccess() {

    }

    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> data) {

    }

    @Override
    public void showBuyFeeResult(boolean result) {

    }

    @Override
    public void showDataError(String msg) {
        // Stops both spinners so a failed request does not leave either one running.
        ToastUtil.showShort(msg);
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void applyResult() {
        // Blocks further load-more requests until a refresh, a refresh event or a chapter change
        // clears the flag.
        isLoadMore = true;
        courseDeailFeedbackRefresh.endRefreshing();
        courseDeailFeedbackRefresh.endLoadingMore();
    }

    @Override
    public void unRegisterSomething() {
        // Checked so unregistering happens only while the fragment is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity data) {

    }

    @Override
    protected int injectTarget() {
        return R.id.rl_rcl;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
