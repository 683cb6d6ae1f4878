/*
 * Shows the interactive tab of a course or live classroom screen. It lists classes tied to the
 * course, sends the user on to question, feedback, download, share and advisory screens, and
 * fetches the class list through LiveInteractivePresenter. The current chapter and its question
 * permission are not loaded here. They come from EventBus events (UpdateQusEvent, a Message with
 * what 24, QaEvent), while the directory entity and share info come from sticky events.
 * onViewClicked reads that state to decide which screen to open or which toast to show. The click
 * handlers cast the host activity to CourseDetailActivity or ClassroomLiveDetailActivity, so each
 * button works only under the matching host.
 */
package com.talrivel.saas.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.AdvisoryActivity;
import com.talrivel.saas.activity.CourseDetailActivity;
import com.talrivel.saas.activity.DownloadSelectActivity;
import com.talrivel.saas.activity.FeedBackActivity;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.PutQuestionActivity;
import com.talrivel.saas.adapter.CourseClassAdapter;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.community.ClassDetailsActivity;
import com.talrivel.saas.contract.LiveInteractiveContract;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.DirectoryMessage;
import com.talrivel.saas.entity.LiveInteractiveEntity;
import com.talrivel.saas.entity.QaEvent;
import com.talrivel.saas.entity.UpdateQusEvent;
import com.talrivel.saas.presenter.LiveInteractivePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.widget.BottomDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description：课堂直播-互动
 */
public class ClassroomLiveInteractiveFragment extends BaseFragment<LiveInteractivePresenter,LiveInteractiveEntity> implements LiveInteractiveContract.View {
    /**
     * Made visible in live mode by initData. In other modes it keeps its layout visibility.
     */
    @BindView(R.id.ll_top)
    RadioGroup llTop;
    @BindView(R.id.course_detail_bottom_line)
    RadioGroup bottomLine;
    @BindView(R.id.live_class_list_view)
    RecyclerView liveClassListView;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * A horizontal list of classes bound to this course. It is filled by setClassBindingCourse.
     */
    private CourseClassAdapter courseClassAdapter;
    private long courseId;
    /**
     * Kept as a string of the current chapter id. Before it is used it must parse to 1 or more,
     * and when it is null or empty the question and feedback buttons only show a toast.
     */
    private String catalogId;
    /**
     * The chapter's position, taken from arg1 of the what 24 message and passed on to the download
     * screen.
     */
    private int index;
    private String courseType;
    /**
     * Encodes question permission and teacher in one int: 0 means questions are not allowed, and
     * any other value is the teacher id plus 1. For example, an UpdateQusEvent with teacher 7 and
     * questions on stores 8, and the question screen then receives 7.
     */
    private int isQa;
    /**
     * Read from the arguments in initView. It chooses between the QaEvent fields and
     * catalogId/isQa when asking questions.
     */
    private boolean isLive;
    private boolean isLiveQa;
    /**
     * These three fields are set only by the sticky QaEvent. Until one arrives, liveCatalogId
     * stays 0, so live questions are refused.
     */
    private int liveCatalogId;
    private int liveTeacherId;
    private String packageId;




    @Override
    public LiveInteractivePresenter getPresenter() {
        return new LiveInteractivePresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_live_interactive;
    }

    @Override
    protected int injectTarget() {
        return R.id.live_interactive_content;
    }

    @Override
    public void showDataSuccess(LiveInteractiveEntity liveInteractiveEntity) {

    }

    @Override
    public void showDataError(String errorInfo) {

    }

    @Override
    protected void doRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume so that a login finished in LoginActivity is seen when the user
        // returns. Equal to Constant.USERDEFAULTID means no user is logged in.
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
    }

    @Override
    protected void initView() {
        // Without arguments the fields keep their defaults: courseId 0, courseType null and isLive
        // false.
        Bundle bundle=getArguments();
        if (bundle!=null){
            courseId=bundle.getLong(Constant.COURSEID,0);
            courseType=bundle.getString(Constant.COURSE_TYPE_KEY,"");
            isLive=bundle.getBoolean("isLive",false);
        }
        courseClassAdapter=new CourseClassAdapter();
        liveClassListView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL, false));
        liveClassListView.setAdapter(courseClassAdapter);
        // Opens the details of the tapped class, passing its id, name and small mobile image URL.
        courseClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveInteractiveEntity.EntityBean item = courseClassAdapter.getItem(position);
            if (item!=null){
                Bundle bundle1=new Bundle();
                bundle1.putString(Constant.CLASS_ID_KEY,item.getId());
                bundle1.putString(Constant.CLASS_NAME,item.getName());
                bundle1.putString(Constant.USER_HEAD_URL,item.getImageMap().getMobileUrlMap().getSmall());
                startActivity(ClassDetailsActivity.class,bundle1);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view is attached before the request, so the presenter's callback
        // (setClassBindingCourse) can reach this fragment. The loading view stays up until a
        // callback calls showContentView.
        mPresenter.attachView(this,getActivity());
        showLoadingView();
        mPresenter.getClassBindingCourse(String.valueOf(courseId));
        if (isLive){
            llTop.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void setClassBindingCourse(List<LiveInteractiveEntity.EntityBean> entity) {
        showContentView();
        // Replaces any earlier list rather than appending to it.
        courseClassAdapter.setNewData(entity);
    }

    @Override
    public void applyResult() {
        showContentView();
    }

    @OnClick({R.id.live_qus, R.id.live_test, R.id.live_form, R.id.course_detail_directory_download_rbt,
            R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_share_rbt
            , R.id.course_detail_directory_advisory, R.id.course_detail_directory_question_rbt, R.id.rb_feedback
            , R.id.rb_share, R.id.rb_consult
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Unlike the other branches, this one needs no login. It passes the host
            // CourseDetailActivity's webUrl to the advisory screen.
            case R.id.course_detail_directory_advisory:
                Bundle bundle1 = new Bundle();
                bundle1.putString("WEB_URL", ((CourseDetailActivity) getActivity()).webUrl);
                startActivity(AdvisoryActivity.class, bundle1);
                break;
            case R.id.course_detail_directory_download_rbt:
                // Every gated branch sends a logged-out user to LoginActivity and stops there.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                bundle.putInt(Constant.COURSE_DIR_INDEX, index);
                bundle.putLong(Constant.COURSEID, courseId);
                // The order number stays null until the sticky share message (what 120) has
                // arrived.
                bundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage == null ? null : courseDetailToOtherMessage.orderNo);
                startActivity(DownloadSelectActivity.class, bundle);
                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // Only buyers may leave feedback, and the toast tells the user to purchase first.
                // Feedback is then allowed only for a playing chapter with an id of 1 or more.
                if (!((CourseDetailActivity) getActivity()).isBuy) {
                    showShortToast("请购买后再评价!");
                    return;
                }
                if (!TextUtils.isEmpty(catalogId) && Integer.parseInt(catalogId) >= 1) {
                    Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                    intent.putExtra(Constant.COURSEID, courseId);
                    intent.putExtra(Constant.CATALOG_ID, Integer.parseInt(catalogId));
                    startActivity(intent);
                } else {
                    showShortToast("只能向正在播放的章节问答专家提问");
                }
                break;
            case R.id.course_detail_directory_question_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                if (!TextUtils.isEmpty(catalogId) && Integer.parseInt(catalogId) >= 1) {
                    // A chapter that doesn't allow questions stores isQa as 0, so the user gets a
                    // "questions not allowed" toast.
                    if (isQa == 0) {
                        showShortToast("该章节不允许提问!");
                        return;
                    }
                    CourseDetailActivity activity = (CourseDetailActivity) getActivity();
                    final Intent intent = new Intent();
                    intent.setClass(getActivity(), PutQuestionActivity.class);
                    // Undoes the plus-one encoding to recover the teacher id.
                    intent.putExtra(Constant.TEACHERID_KEY, isQa - 1);
                    // For a package, the host's packCourseId is sent as the course and the host's
                    // courseId as the package. Because courseType is compared by calling equals on
                    // it, it must not be null here.
                    if (courseType.equals("PACKAGE")) {
                        intent.putExtra("courseId", activity.packCourseId);
                        intent.putExtra("packageId", activity.courseId);
                    } else {
                        intent.putExtra("courseId", activity.courseId);
                    }
                    intent.putExtra("catalogId", catalogId);
                    startActivity(intent);
                } else {
                    showShortToast("只能向正在播放的章节问答专家提问");
                }
                break;
            case R.id.course_detail_directory_share_rbt:
                if (courseDetailToOtherMessage != null) {
                    BottomDialog bottomDialog = new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName
                            , courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl);
                    bottomDialog.show(getActivity(), 0);
                }
                break;
            case R.id.live_qus:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                // In live mode, the chapter, teacher and permission all come from the last QaEvent
                // instead of catalogId and isQa.
                if (isLive) {
                    if (liveCatalogId < 1) {
                        showShortToast("只能向正在播放的章节问答专家提问");
                        return;
                    }
                    if (!isLiveQa) {
                        showShortToast("该章节不允许提问!");
                        return;
                    }

                    final Intent intent = new Intent();
                    intent.setClass(getActivity(), PutQuestionActivity.class);
                    intent.putExtra(Constant.TEACHERID_KEY, liveTeacherId);
                    intent.putExtra("courseId", courseId);
                    intent.putExtra("catalogId", liveCatalogId);
                    startActivity(intent);
                } else {
                    // Outside live mode, this repeats the course_detail_directory_question_rbt
                    // branch, with the same checks and the same extras.
                    CourseDetailActivity activity = (CourseDetailActivity) getActivity();
                    if (!TextUtils.isEmpty(catalogId) && Integer.parseInt(catalogId) >= 1) {
                        if (isQa == 0) {
                            showShortToast("该章节不允许提问!");
                            return;
                        }
                        final Intent intent = new Intent();
                        intent.setClass(getActivity(), PutQuestionActivity.class);
                        intent.putExtra(Constant.TEACHERID_KEY, isQa - 1);
                        if (courseType.equals("PACKAGE")) {
                            intent.putExtra("courseId", activity.packCourseId);
                            intent.putExtra("packageId", activity.courseId);
                        } else {
                            intent.putExtra("courseId", activity.courseId);
                        }
                        intent.putExtra("catalogId", catalogId);
                        startActivity(intent);
                    } else {
                        showShortToast("只能向正在播放的章节问答专家提问");
                    }
                }
                break;
            // These three buttons leave the work to the host ClassroomLiveDetailActivity. Only
            // feedback needs a logged-in user.
            case R.id.rb_feedback:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                ((ClassroomLiveDetailActivity) getActivity()).feedback();
                break;
            case R.id.rb_share:
                ((ClassroomLiveDetailActivity) getActivity()).share();
                break;
            case R.id.rb_consult:
                ((ClassroomLiveDetailActivity) getActivity()).openAdvisory();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateQus(UpdateQusEvent event) {
        // Stores permission and teacher in the isQa encoding, teacher id plus 1, or 0 when
        // questions are off.
        if (event.isQa()) {
            isQa = event.getTeacherId() + 1;
        } else {
            isQa = 0;
        }
        catalogId = String.valueOf(event.getCatalogId());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage directoryMessage) {
        // Only messages with what 21 carry the directory entity. All other codes are ignored.
        switch (directoryMessage.what) {
            case 21:
                directoryEntity = directoryMessage.directoryEntity;
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirCatalogId(Message message) {
        // For code 24, obj must be an Integer chapter id. arg2 is stored into isQa unchanged, so
        // the sender must already use the 0 or teacher-plus-1 encoding.
        if (message.what == 24) {
            int chapterId = (int) message.obj;
            index = message.arg1;
            isQa = message.arg2;
            catalogId = String.valueOf(chapterId);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage messageInfo) {
        // Only what 120 is kept. It supplies the share dialog's fields and the order number for
        // downloads.
        switch (messageInfo.what) {
            case 120:
                courseDetailToOtherMessage = messageInfo;
                break;
        }
    }

    /**
     * Because the subscription is sticky, the latest QaEvent posted before registration is also
     * delivered, so the live question state is filled in even when the event came first.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onQaEvent(QaEvent qaEvent) {
        liveCatalogId = qaEvent.getLiveCatalogId();
        liveTeacherId = qaEvent.getLiveTeacherId();
        isLiveQa = qaEvent.isLiveQa();
    }
}
