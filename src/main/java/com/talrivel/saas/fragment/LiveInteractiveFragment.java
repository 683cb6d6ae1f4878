/*
 * Shows the classes bound to a course as a horizontal list, and turns the buttons around it into
 * actions on the current chapter: asking a question, downloading, rating, sharing and consulting.
 * initView reads the course id, course type and live flag from the arguments. initData asks the
 * presenter for the bound classes, which come back through setClassBindingCourse. Which chapter is
 * current, whether it accepts questions, and the share and directory data all arrive through
 * EventBus handlers and are kept in fields that onViewClicked reads later, so a click before the
 * matching event sees the field defaults. Live pages use the QaEvent fields and a LiveDetailNewAct
 * host; other pages use catalogId and isQa and a CourseDetailActivity host.
 */
package com.talrivel.saas.fragment;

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
import com.talrivel.saas.main.LiveDetailNewAct;
import com.talrivel.saas.presenter.LiveInteractivePresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.widget.BottomDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The type parameters tie this view to LiveInteractivePresenter, which reports back through the
 * LiveInteractiveContract.View methods below.
 */
public class LiveInteractiveFragment extends BaseFragment<LiveInteractivePresenter, LiveInteractiveEntity> implements LiveInteractiveContract.View {

    @BindView(R.id.live_class_list_view)
    RecyclerView liveClassListView;

    private long courseId;
    private String courseType;
    private boolean isLive;//区分是否为直播
    /**
     * Kept as text and parsed with Integer.parseInt before use; it is only ever set from int
     * values, and it stays null until a chapter event arrives.
     */
    private String catalogId;//当前正在播放的catalogId
    private CourseClassAdapter courseClassAdapter;

    /**
     * Directory data from the sticky DirectoryMessage with what 21, passed whole to the download
     * screen.
     */
    private CourseDetailEntity.DirectoryEntity directoryEntity;
    /**
     * Share details from the sticky message with what 120; while this is null the share button
     * does nothing.
     */
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    /**
     * Example: an UpdateQusEvent that allows questions for teacher 37 stores 38, and the question
     * screen then receives 38 - 1 = 37.
     */
    private int isQa;//1:可以提问 0:不允许提问 >1:表示章节老师ID+1
    /**
     * Position of the current chapter in the directory, taken from arg1 of message 24 and passed
     * to the download screen.
     */
    private int index;

    /**
     * Set only by QaEvent; a value below 1 means no live chapter can take questions.
     */
    private int liveCatalogId;//直播章节id
    private int liveTeacherId;//直播老师id
    private boolean isLiveQa;//是否允许提问
    @BindView(R.id.ll_top)
    RadioGroup llTop;
    @BindView(R.id.course_detail_bottom_line)
    RadioGroup bottomLine;


    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume so that a login done in another screen takes effect here; it is
        // compared with Constant.USERDEFAULTID to detect a signed-out user.
        localUserId = PreferencesUtils.getLong(getActivity(), Constant.USERIDKEY);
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
    protected void initView() {
        Bundle bundle = getArguments();
        // Without arguments, courseId stays 0, isLive stays false and courseType stays null.
        if (bundle != null) {
            courseId = bundle.getLong(Constant.COURSEID, 0);
            courseType = bundle.getString(Constant.COURSE_TYPE_KEY, "");
            isLive = bundle.getBoolean("isLive", false);
        }

        courseClassAdapter = new CourseClassAdapter();
        liveClassListView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        liveClassListView.setAdapter(courseClassAdapter);
        // Tapping a class opens its details with its id, name and small mobile image URL; a null
        // item is ignored.
        courseClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            LiveInteractiveEntity.EntityBean entityBean = courseClassAdapter.getItem(position);
            if (entityBean != null) {
                Bundle bundle1 = new Bundle();
                bundle1.putString(Constant.CLASS_ID_KEY, entityBean.getId());
                bundle1.putString(Constant.CLASS_NAME, entityBean.getName());
                bundle1.putString(Constant.USER_HEAD_URL,entityBean.getImageMap().getMobileUrlMap().getSmall());
                startActivity(ClassDetailsActivity.class, bundle1);
            }
        });

    }

    @Override
    protected void doRetry() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The view is attached before the request so the presenter can deliver
        // setClassBindingCourse; the loading view stays up until a result calls showContentView.
        mPresenter.attachView(this, getActivity());
        showLoadingView();
        mPresenter.getClassBindingCourse(String.valueOf(courseId));

        // Live pages show the top button row and hide the bottom directory row; other pages keep
        // the layout as inflated.
        if (isLive) {
            llTop.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.GONE);
        }
    }


    @Override
    public LiveInteractivePresenter getPresenter() {
        return new LiveInteractivePresenter();
    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(LiveInteractiveEntity liveInteractiveEntity) {

    }

    @Override
    public void setClassBindingCourse(List<LiveInteractiveEntity.EntityBean> entity) {
        // Leaves the loading state and replaces the list contents with the classes from the
        // presenter.
        showContentView();
        courseClassAdapter.setNewData(entity);
    }

    @Override
    public void applyResult() {
        showContentView();
    }

    @Override
    public void showDataError(String error) {

    }


    /**
     * Every bound button comes here. The rb_ cases cast the host to LiveDetailNewAct and the
     * directory cases cast it to CourseDetailActivity, so each cast succeeds only when the button
     * is used inside that host.
     */
    @OnClick({R.id.live_qus, R.id.live_test, R.id.live_form,R.id.course_detail_directory_download_rbt, R.id.course_detail_directory_feedback_rbt,
            R.id.course_detail_directory_share_rbt, R.id.course_detail_directory_advisory,
            R.id.course_detail_directory_question_rbt,R.id.rb_feedback,R.id.rb_share,R.id.rb_consult})
    public void onViewClicked(View view) {
        CourseDetailActivity courseDetailActivity;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.rb_feedback:
                // A signed-out user is sent to login with bundleHere, and no other action is
                // taken.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    ((LiveDetailNewAct) getActivity()).feedback();
                }
                break;
            case R.id.rb_share:
                ((LiveDetailNewAct) getActivity()).share();
                break;
            case R.id.rb_consult:
                ((LiveDetailNewAct) getActivity()).openAdvisory();
                break;
            case R.id.live_qus:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // In the live branch the checks use the last QaEvent, and the teacher id is
                    // sent as it is, without the minus-one decoding that isQa needs.
                    if (isLive) {
                        if (liveCatalogId < 1) {
                            showShortToast("只能向正在播放的章节问答专家提问");
                            return;
                        }
                        if (!isLiveQa) {
                            showShortToast("该章节不允许提问!");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PutQuestionActivity.class);
                        intent.putExtra(Constant.TEACHERID_KEY, liveTeacherId);
                        intent.putExtra("courseId", courseId);
                        intent.putExtra("catalogId", liveCatalogId);
                        startActivity(intent);
                    } else {
                        courseDetailActivity = (CourseDetailActivity) getActivity();
                        // The recorded chapter must exist and be at least 1; TextUtils.isEmpty
                        // also catches a null catalogId before any chapter event has arrived.
                        if (TextUtils.isEmpty(catalogId) || Integer.parseInt(catalogId) < 1) {
                            showShortToast("只能向正在播放的章节问答专家提问");
                            return;
                        }
                        if (isQa == 0) {
                            showShortToast("该章节不允许提问!");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PutQuestionActivity.class);
                        // Decodes isQa back to the teacher id.
                        intent.putExtra(Constant.TEACHERID_KEY, isQa - 1);
                        // For a package, the host's packCourseId goes out as the course and the
                        // host's courseId as the package. For example, package 500 holding course
                        // 42 sends courseId 42 and packageId 500.
                        if (courseType.equals("PACKAGE")) {
                            intent.putExtra("courseId", courseDetailActivity.packCourseId);
                            intent.putExtra("packageId", courseDetailActivity.courseId);
                        } else {
                            intent.putExtra("courseId", courseDetailActivity.courseId);
                        }
                        // catalogId is sent as a string here, while the live branch sends an int.
                        intent.putExtra("catalogId", catalogId);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.live_test:

                break;
            case R.id.live_form:

                break;
            case R.id.course_detail_directory_download_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    bundle = new Bundle();
                    // Passes the whole directory together with the current chapter's index.
                    bundle.putSerializable(Constant.COURSE_DIR_DATA, directoryEntity);
                    bundle.putInt(Constant.COURSE_DIR_INDEX, index);
                    bundle.putLong(Constant.COURSEID, courseId);
                    // orderNo is read from the share info (event 120); before it arrives none is
                    // passed.
                    bundle.putString(Constant.ORDER_NUM_KEY, courseDetailToOtherMessage == null ? null : courseDetailToOtherMessage.orderNo);
                    startActivity(DownloadSelectActivity.class, bundle);
                }
                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    courseDetailActivity = (CourseDetailActivity) getActivity();
                    // Rating needs a purchased course and a current chapter; the chapter id is
                    // sent as an int.
                    if (!courseDetailActivity.isBuy) {
                        showShortToast("请购买后再评价!");
                        return;
                    }
                    if (TextUtils.isEmpty(catalogId) || Integer.parseInt(catalogId) < 1) {
                        showShortToast("只能向正在播放的章节问答专家提问");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                    intent.putExtra(Constant.COURSEID, courseId);
                    intent.putExtra(Constant.CATALOG_ID, Integer.parseInt(catalogId));
                    startActivity(intent);
                }
                break;
            case R.id.course_detail_directory_share_rbt:
                // Nothing happens until the share message with what 120 has arrived.
                if (courseDetailToOtherMessage != null)
                    new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName, courseDetailToOtherMessage.courseDes
                            , courseDetailToOtherMessage.courseImageUrl).show(getActivity(), 0);
                break;
            case R.id.course_detail_directory_advisory:
                ((CourseDetailActivity) getActivity()).openAdvisory();
                break;
            case R.id.course_detail_directory_question_rbt:
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                } else {
                    // Same checks and extras as the non-live question path above, except that the
                    // host is cast only after the checks pass.
                    if (TextUtils.isEmpty(catalogId) || Integer.parseInt(catalogId) < 1) {
                        showShortToast("只能向正在播放的章节问答专家提问");
                        return;
                    }
                    if (isQa == 0) {
                        showShortToast("该章节不允许提问!");
                        return;
                    }
                    courseDetailActivity = (CourseDetailActivity) getActivity();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PutQuestionActivity.class);
                    intent.putExtra(Constant.TEACHERID_KEY, isQa - 1);
                    if (courseType.equals("PACKAGE")) {
                        intent.putExtra("courseId", courseDetailActivity.packCourseId);
                        intent.putExtra("packageId", courseDetailActivity.courseId);
                    } else {
                        intent.putExtra("courseId", courseDetailActivity.courseId);
                    }
                    intent.putExtra("catalogId", catalogId);
                    startActivity(intent);
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateQus(UpdateQusEvent updateQusEvent) {
        // Permission and teacher are stored together: when questions are allowed, teacherId + 1 is
        // stored, so teacher 0 becomes 1 and stays distinct from 0, which means not allowed.
        if (updateQusEvent.isQa()) {
            isQa = updateQusEvent.getTeacherId() + 1;
        } else {
            isQa = 0;
        }
        catalogId = String.valueOf(updateQusEvent.getCatalogId());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getParentActivityData(DirectoryMessage event) {
        if (event.what == 21) {//目录数据
            directoryEntity = event.directoryEntity;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDirCatalogId(Message event) {
        if (event.what == 24) {
            int catalogId = (int) event.obj;
            index = event.arg1;
            isQa = event.arg2;
            this.catalogId = String.valueOf(catalogId);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage event) {
        if (event.what == 120) {
            courseDetailToOtherMessage = event;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onQaEvent(QaEvent qaEvent) {
        // Every QaEvent overwrites all three live fields, with no filter on its content.
        liveCatalogId = qaEvent.getLiveCatalogId();
        liveTeacherId = qaEvent.getLiveTeacherId();
        isLiveQa = qaEvent.isLiveQa();
    }
}
