/*
 * Loads one small-class course through LiveCourseDetailPresenter and reloads it after signing in,
 * buying, a paid order or a live result event. showDataSuccess fills the header, chooses between
 * the buy and bought bars, remembers the current lesson's catalogId and posts two sticky events
 * for the tabs, a QaEvent when the lesson is live and the share data; unRegisterSomething removes
 * them. Joining asks for a play code: a live lesson opens ValidateActivity with the room id, an
 * ended lesson with a replay opens LocalVideoPlayActivity. The seconds spent there come back
 * through onActivityResult or an EventBus Message and are saved by recordTime.
 */
package com.talrivel.saas.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.ccsskt.example.activity.ValidateActivity;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.AdvisoryActivity;
import com.talrivel.saas.activity.FeedBackActivity;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.adapter.CourseDetailViewPagerAdapter;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.LiveCourseDetailContract;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.LiveResultEvent;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.QaEvent;
import com.talrivel.saas.presenter.LiveCourseDetailPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.widget.BottomDialog;
import com.talrivel.saas.widget.OffLineCoursePop;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Small-class live course: header, the buy bar (price, buy, consult) or the bought bar (consult, feedback,
 * share), the join button, and the catalog, interactive and comment tabs. Joining enters the lesson's
 * small-class room (or its replay) and records the time spent there.
 */
public class ClassroomLiveDetailActivity extends BaseActivity<LiveCourseDetailPresenter, LiveCourseDetailEntity> implements LiveCourseDetailContract.View {
    /**
     * Request code of the live room; its RESULT_OK makes the elapsed time count.
     */
    private static final int LIVE_REQUEST_CODE = 100;
    /**
     * Request code of the replay player, which returns its own seconds in the time extra.
     */
    private static final int LIVE_BACK_REQUEST_CODE = 200;
    @BindView(R.id.title)
    TextView titleHead;
    @BindView(R.id.classroom_appBarLayout)
    AppBarLayout classroomAppBarLayout;
    @BindView(R.id.tv_title)
    TextView titleName;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_student_count)
    TextView tvStudentCount;
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;
    @BindView(R.id.title_name)
    TextView titleCourseName;
    @BindView(R.id.back)
    Toolbar back;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.live_detail_tablayout)
    SlidingTabLayout courseDetailTablayout;
    @BindView(R.id.live_detail_viewpager)
    ViewPager courseDetailViewpager;
    @BindView(R.id.tv_joinBtn)
    TextView tvJoinBtn;
    @BindView(R.id.live_detail_image)
    ImageView liveDetailImage;
    @BindView(R.id.class_RMB_tv)
    TextView classRMBTv;
    @BindView(R.id.class_price_tv)
    TextView classPriceTv;
    @BindView(R.id.class_buy_now_tv)
    TextView classBuyNowTv;
    @BindView(R.id.class_unbuy_layout)
    LinearLayout classUnbuyLayout;
    @BindView(R.id.class_buy_layout)
    RadioGroup classBuyLayout;
    /**
     * From the COURSEID extra, 0 when absent; sent with every detail request, play code request
     * and order.
     */
    public int courseId;
    /**
     * Last loaded answer, null until the first load; buy and the consult page check it.
     */
    private LiveCourseDetailEntity detail;
    private CourseDetailToOtherMessage shareMessage;
    /**
     * True only when the answer carries a buy status that says bought; join and feedback require
     * it.
     */
    private boolean isBuy;
    /**
     * Id of the course's current lesson, 0 when there is none; join, feedback and recordTime
     * require at least 1.
     */
    private int catalogId;
    /**
     * Material of the last play code, saved with each study record.
     */
    private int materialId;
    /**
     * elapsedRealtime at entering the room, so changes of the device clock do not alter the
     * measured time.
     */
    private long enterTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_classroom_live_detail;
    }

    @Override
    public LiveCourseDetailPresenter getPresenter() {
        return new LiveCourseDetailPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        courseId = getIntent().getIntExtra(Constant.COURSEID, 0);
        // The toolbar eats touches; its navigation button is what a finger reaches.
        back.setNavigationOnClickListener(v -> finish());
        // Share data of a course page opened before must not reach these tabs.
        EventBus.getDefault().removeStickyEvent(CourseDetailToOtherMessage.class);
        mPresenter.attachView(this, this);
        Bundle args = new Bundle();
        // The tabs receive the course id as a long, while the activity keeps it as an int.
        args.putLong(Constant.COURSEID, courseId);
        args.putString(Constant.COURSE_TYPE_KEY, "SMALL");
        args.putBoolean("isLive", true);
        args.putSerializable("liveDetail", null);
        List<Fragment> tabs = new ArrayList<>();
        tabs.add(new ClassroomLiveCatalogFragment());
        tabs.add(new ClassroomLiveInteractiveFragment());
        tabs.add(new ClassroomLiveFeedbackFragment());
        // All three tabs share one Bundle instance.
        for (Fragment tab : tabs) {
            tab.setArguments(args);
        }
        // Keeps all three tabs alive, so none is rebuilt when swiping between them.
        courseDetailViewpager.setOffscreenPageLimit(tabs.size());
        courseDetailViewpager.setAdapter(new CourseDetailViewPagerAdapter(getSupportFragmentManager(), tabs,
                Arrays.asList(getResources().getStringArray(R.array.ClassroomLiveTopTab))));
        courseDetailTablayout.setViewPager(courseDetailViewpager);
    }

    @Override
    protected void initData() {
        checkContractStatus(String.valueOf(courseId));
        load();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from signing in or buying: the user and the bought state are read again.
        localUserId = PreferencesUtils.getLong(this, Constant.USERIDKEY);
        load();
    }

    private void load() {
        // The current user id is sent each time, so the bought state follows whoever is signed in.
        mPresenter.getClassroomLiveDetail(PreferencesUtils.getLong(this, Constant.USERIDKEY), courseId);
    }

    private boolean loggedIn() {
        // Read from preferences at every call, so it follows signing in and out without a reload.
        return PreferencesUtils.getLong(this, Constant.USERIDKEY) != Constant.USERDEFAULTID;
    }

    @Override
    public void showDataSuccess(LiveCourseDetailEntity data) {
        detail = data;
        LiveCourseDetailEntity.EntityBean course = data.getEntity();
        // A missing buy status means not bought.
        isBuy = course.getCourseBuyStatus() != null && course.getCourseBuyStatus().isBuy();
        // A status other than 1, for someone who has not bought, opens OffLineCoursePop; its
        // finish button closes this screen.
        if (course.getStatus() != 1 && !isBuy) {
            OffLineCoursePop pop = new OffLineCoursePop(this);
            pop.showPopupWindow();
            pop.setOnFinishClickListener(this::finish);
        }
        titleHead.setText(course.getCourseName());
        titleCourseName.setText(course.getCourseName());
        // The large mobile image, or null when any level is missing; the same value goes into the
        // share data.
        String image = course.getImageMap() == null || course.getImageMap().getMobileUrlMap() == null ? null
                : course.getImageMap().getMobileUrlMap().getLarge();
        Glide.with(this).load(image).into(liveDetailImage);
        StringBuilder teachers = new StringBuilder();
        if (course.getTeacherList() != null) {
            for (LiveCourseDetailEntity.EntityBean.TeacherListBean teacher : course.getTeacherList()) {
                // Teacher names joined by commas, e.g. two teachers give "A,B"; none leaves only
                // the label.
                teachers.append(teachers.length() == 0 ? "" : ",").append(teacher.getTeacherName());
            }
        }
        tvTeacher.setText("主讲：" + teachers);
        tvStudentCount.setText("限" + course.getLimitNum() + "人");
        // Shown count is the initial number plus real buys, e.g. 20 and 5 give 25; a missing
        // profile counts as 0 buys.
        tvBuyCount.setText((course.getInitBuyNum() + (course.getCourseProfile() == null ? 0 : course.getCourseProfile().getBuyCount())) + "人加入");
        classPriceTv.setText(String.valueOf(course.getRealPrice()));
        // Exactly one of the two bars is visible.
        classUnbuyLayout.setVisibility(isBuy ? View.GONE : View.VISIBLE);
        classBuyLayout.setVisibility(isBuy ? View.VISIBLE : View.GONE);
        LiveCourseDetailEntity.EntityBean.LiveCourseCatalogBean lesson = course.getLiveCourseCatalog();
        // Without a lesson catalogId is 0, which blocks join, feedback and recording.
        catalogId = lesson == null ? 0 : lesson.getId();
        if (lesson == null) {
            titleName.setText("暂无直播");
            tvLiveTime.setText("暂无直播时间");
            tvJoinBtn.setText("暂无直播");
        } else {
            titleName.setText(lesson.getCatalogName());
            tvLiveTime.setText(TextUtils.isEmpty(lesson.getLessonStartTime()) ? "暂无直播时间"
                    : lesson.getLessonStartTime() + " 至 " + lesson.getLessonEndTime());
            int state = lesson.getLivePlayState();
            // State 1 offers entering the room, 2 says not started, any other state offers the
            // replay when replay is 1 and otherwise says ended.
            tvJoinBtn.setText(state == 1 ? "进入教室" : state == 2 ? "未开始" : lesson.getReplay() == 1 ? "看回放" : "已结束");
            if (state == 1) {
                // A live lesson posts its Q&A settings as a sticky QaEvent; it stays until
                // unRegisterSomething removes it.
                EventBus.getDefault().postSticky(new QaEvent(lesson.getId(), lesson.getTeacherId(), lesson.isQa()));
            }
        }
        shareMessage = new CourseDetailToOtherMessage();
        // what 120 marks the share data; posted sticky so tabs created later still receive it.
        shareMessage.what = 120;
        shareMessage.shareUrl = data.getShareUrl();
        shareMessage.courseName = course.getCourseName();
        // The summary is HTML and is turned into plain text for the share description.
        shareMessage.courseDes = TextUtils.isEmpty(course.getSummary()) ? "" : Html.fromHtml(course.getSummary()).toString();
        shareMessage.courseImageUrl = image;
        EventBus.getDefault().postSticky(shareMessage);
    }

    @Override
    public void showDataError(String errorResult) {
        // A message equal to the logout string shows the logout dialog instead of a toast.
        if (getString(R.string.logout).equals(errorResult)) {
            showLogoutDialog();
        } else {
            showShortToast(errorResult);
        }
    }

    @OnClick({R.id.back, R.id.tv_joinBtn, R.id.class_unbuy_consult, R.id.class_go_buy_layout, R.id.class_buy_consult,
            R.id.class_feedback, R.id.class_buy_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_joinBtn:
                join();
                break;
            case R.id.class_go_buy_layout:
                buy();
                break;
            case R.id.class_feedback:
                feedback();
                break;
            case R.id.class_buy_share:
                share();
                break;
            // The remaining ids, the two consult buttons, open the consult page.
            default:
                openAdvisory();
                break;
        }
    }

    private void buy() {
        // Buying needs a signed-in user first.
        if (!loggedIn()) {
            startActivity(LoginActivity.class, bundleHere);
        } else if (detail != null && detail.getEntity().getRealPrice() == 0) {
            // The item reads courseId-ORDER_COURSE-1, e.g. course 42 gives "42-" then ORDER_COURSE
            // then "-1".
            mPresenter.createFreeOrder("FREE", courseId + "-" + Constant.ORDER_COURSE + "-1", "APP");
        } else if (detail != null) {
            startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                    .putData(Constant.COURSEID, courseId)
                    .putData(Constant.COURSE_TYPE_KEY, "SMALL")
                    .putData(Constant.COURSE_NUM, 0)
                    .putData(Constant.USE_NUM, 0)
                    .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                    .end());
        }
    }

    private void join() {
        // Checks run in order: signed in, bought, then a current lesson, each with its own
        // message.
        if (!loggedIn()) {
            startActivity(LoginActivity.class, bundleHere);
        } else if (!isBuy) {
            showShortToast("请先报名购买");
        } else if (catalogId < 1) {
            showShortToast("暂无直播");
        } else {
            // Asks for the current lesson's play code; the course id fills the first and third
            // arguments.
            mPresenter.getVideoPlayCode("" + courseId, "" + catalogId, "" + courseId, "0");
        }
    }

    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity) {
        PlayCodeInfoEntity.EntityBean play = playCodeInfoEntity.getEntity();
        PlayCodeInfoEntity.EntityBean.MaterialBean material = play.getMaterial();
        // Without a material or a student code there is nothing to enter.
        if (material == null || TextUtils.isEmpty(material.getStudentCode())) {
            showShortToast("暂无可播放内容");
            return;
        }
        // Kept for recordTime, which sends it with the record.
        materialId = material.getId();
        if (play.getLivePlayState() == 1) {
            enterLiveRoom(material.getRoomId());
        } else if (play.getLivePlayState() == 3 && play.getReplay() == 1 && "VIDEO".equals(play.getMaterialTypeKey())) {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.COURSE_NAME, play.getCatalogName());
            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, play.getBackCode());
            bundle.putBoolean("isLiveBack", true);
            startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
        } else {
            showShortToast("直播未开始");
        }
    }

    /** Enters the small-class room of the lesson; the room's RESULT_OK records the time spent there. */
    private void enterLiveRoom(String roomId) {
        String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY);
        Intent intent = new Intent(this, ValidateActivity.class);
        intent.putExtra(ValidateActivity.EXTRA_ROOM_ID, roomId);
        // localUserId is the inherited field that onRestart reads again after signing in.
        intent.putExtra(ValidateActivity.EXTRA_USER_ID, String.valueOf(localUserId));
        intent.putExtra(ValidateActivity.EXTRA_USER_NAME, TextUtils.isEmpty(userName) ? "Android用户" : userName);
        // Taken right before leaving, so the measured time covers the whole visit to the room.
        enterTime = SystemClock.elapsedRealtime();
        startActivityForResult(intent, LIVE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out with RESULT_CANCELED, records nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == LIVE_REQUEST_CODE) {
            // Whole seconds since entering: 95 400 ms later gives 95.
            recordTime((int) ((SystemClock.elapsedRealtime() - enterTime) / 1000));
        } else if (requestCode == LIVE_BACK_REQUEST_CODE && data != null) {
            // The player reports its own seconds; an absent extra gives 0, which stays below the
            // threshold.
            recordTime(data.getIntExtra("time", 0));
        }
    }

    /** Records the seconds spent in the lesson; under 30 seconds does not count. */
    private void recordTime(int seconds) {
        // E.g. 29 seconds is dropped and 30 is saved; a current lesson and a signed-in user are
        // also required.
        if (seconds >= 30 && catalogId >= 1 && loggedIn()) {
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(seconds),
                    "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId));
        }
    }

    @Override
    public void showBuyFeeResult() {
        showShortToast("报名成功");
        // Reloads so the bought bar replaces the buy bar.
        load();
    }

    public void openAdvisory() {
        // Before the details load both consult values are null.
        AdvisoryActivity.open(this, detail == null ? null : detail.getCustomerUrl(), detail == null ? null : detail.getCustomerType());
    }

    public void share() {
        // Sharing works only after the details have loaded.
        if (shareMessage != null) {
            new BottomDialog(shareMessage.shareUrl, shareMessage.courseName, shareMessage.courseDes, shareMessage.courseImageUrl).show(this, 0);
        }
    }

    public void feedback() {
        if (!loggedIn()) {
            startActivity(LoginActivity.class, bundleHere);
        } else if (!isBuy) {
            showShortToast("请购买后再评价！");
        } else if (catalogId < 1) {
            showShortToast("请选择章节后再评价！");
        } else {
            Intent intent = new Intent(this, FeedBackActivity.class);
            intent.putExtra(Constant.COURSEID, courseId);
            intent.putExtra(Constant.CATALOG_ID, catalogId);
            startActivity(intent);
        }
    }

    /** A paid order (what 1104) changes the bought state: read it again from the server. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(Message message) {
        if (message.what == 1104) {
            load();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveResult(LiveResultEvent event) {
        // Any live result reloads the details, e.g. to show the lesson's new live state.
        load();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecordDuration(Message message) {
        // Only Messages whose obj is this string carry seconds in arg1; updateList receives the
        // same Messages and checks what instead.
        if ("StudyPlayRecord".equals(message.obj)) {
            recordTime(message.arg1);
        }
    }

    @Override
    public void unRegisterSomething() {
        // Removes both sticky events this screen posted, so another course page does not receive
        // them.
        EventBus.getDefault().removeStickyEvent(QaEvent.class);
        if (shareMessage != null) {
            // Removes the share data posted by the last load, as each load replaces shareMessage.
            EventBus.getDefault().removeStickyEvent(shareMessage);
        }
    }

    @Override
    protected void reloadActivity() {
        load();
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }
}
