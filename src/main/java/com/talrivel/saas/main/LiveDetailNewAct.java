/*
 * Shows one live course's detail screen and sends the learner into its live room or replay.
 * initData reads the course id and asks the presenter for detail data. showDataSuccess then fills
 * the header, builds the four tabs once and styles the join button from the current lesson's play
 * state. Tapping join while logged in and bought requests a play code. onPlayCodeSuccess opens a
 * replay screen or logs into the live room through the DWLive SDK, after a mobile-network prompt
 * if needed. While those screens are open, liveRunnable counts seconds in liveTime.
 * onActivityResult, onRestart and an EventBus subscriber turn counted or reported seconds into
 * study records through RecordStudyTools.
 */
package com.talrivel.saas.main;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bokecc.livemodule.LivePlayActivity;
import com.bokecc.livemodule.LiveSDKHelper;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.githang.statusbar.StatusBarCompat;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.AdvisoryActivity;
import com.talrivel.saas.activity.FeedBackActivity;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.adapter.CourseDetailViewPagerAdapter;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.LiveCourseDetailContract;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.LiveCourseDetailEntity;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.QaEvent;
import com.talrivel.saas.fragment.CourseDetailFeedbackFragment;
import com.talrivel.saas.fragment.LiveInteractiveFragment;
import com.talrivel.saas.presenter.LiveCourseDetailPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.widget.BottomDialog;
import com.talrivel.saas.widget.OffLineCoursePop;
import com.talrivel.saas.widget.UsualDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveDetailNewAct extends BaseActivity<LiveCourseDetailPresenter, LiveCourseDetailEntity> implements LiveCourseDetailContract.View {

    @BindView(R.id.title)
    TextView titleHead;
    @BindView(R.id.live_detail_image)
    ImageView liveDetailImage;
    @BindView(R.id.tv_title)
    TextView titleName;
    @BindView(R.id.live_detail_tablayout)
    SlidingTabLayout courseDetailTablayout;
    @BindView(R.id.live_detail_viewpager)
    ViewPager courseDetailViewpager;
    @BindView(R.id.iv_head)
    SimpleDraweeView ivHead;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_buy_count)
    TextView tvBuyCount;
    @BindView(R.id.tv_live_time)
    TextView tvLiveTime;
    @BindView(R.id.tv_joinBtn)
    TextView tvJoinBtn;
    /**
     * Filled by initTablayout in the same order as titleNameList, so the fragment and the tab
     * title at each index belong together.
     */
    private List fmList;
    private List titleNameList;
    public int courseId;
    /**
     * Starts at 0, which feedback treats as "no lesson chosen" and updateRecordDuration rejects.
     * showDataSuccess sets it from the current live lesson when the server sends one.
     */
    public int catalogId = 0;
    /**
     * Assigned by getPresenter. initData attaches this view to it before requesting data.
     */
    public LiveCourseDetailPresenter presenter;
    /**
     * Keeps setFragment from rebuilding the tabs when showDataSuccess runs again after each
     * onRestart reload.
     */
    private boolean isInit;
    /**
     * Gates the join button and feedback. It comes from the server's buy status and is also set
     * true by showBuyFeeResult and by the 1104 message in updateList.
     */
    boolean isBuy = false;
    /**
     * applyCourse uses it to choose between a free order and the SubmitOrderActivity flow.
     */
    private double realPrice;
    private CourseDetailToOtherMessage courseDetailToOtherMessage;
    SimpleDateFormat format = new SimpleDateFormat("ss");
    /**
     * Text form of the live lesson id passed to getVideoPlayCode. It stays "" when the course has
     * no live lesson.
     */
    private String liveCatalogId = "";//当前直播课时的id
    /**
     * Holds the customer service value. openAdvisory loads it as a page when isPhoneCall is "1"
     * and otherwise dials it as a number.
     */
    private String webUrl;
    private String isPhoneCall;
    /**
     * Created in initTablayout. showDataSuccess, showBuyFeeResult and updateList dereference it,
     * so they rely on setFragment having built the tabs.
     */
    private LiveDetailNewDescFrg descFrg;
    private LiveDetailNewCatalogFrg catalogFrg;
    private LiveInteractiveFragment liveInteractiveFragment;
    private CourseDetailFeedbackFragment feedbackFrg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#0084F0"));
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a login finished in LoginActivity takes effect when the user
        // comes back. Constant.USERDEFAULTID marks a logged-out user.
        localUserId = PreferencesUtils.getLong(this, Constant.USERIDKEY);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.content);
    }


    public void login() {
        startActivity(LoginActivity.class, bundleHere);
    }

    @OnClick({R.id.back, R.id.tv_joinBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_joinBtn:
                // Login comes first, then purchase. A logged-out user goes to LoginActivity even
                // for a course that is already bought.
                if (localUserId == Constant.USERDEFAULTID) {
                    startActivity(LoginActivity.class, bundleHere);
                    return;
                }
                //请求接口获取直播房间号
                if (isBuy) {
                    // onPlayCodeSuccess handles the play code reply. With no live lesson,
                    // liveCatalogId is sent as "".
                    presenter.getVideoPlayCode("" + courseId, liveCatalogId, "" + courseId, "0");
                } else {
                    showShortToast("请先报名购买");
                }
                break;
        }
    }

    public void applyCourse() {
        //根据课程总价是否为0决定调用哪种接口
        String courseOrSubCode = courseId + "-" + Constant.ORDER_COURSE + "-" + "1";
        // Only a price of exactly 0.0 takes the free order call. Any other price opens
        // SubmitOrderActivity for a paid order of this course.
        if (realPrice == 0) {
            mPresenter.createFreeOrder("FREE", courseOrSubCode, "APP");
        } else {
            startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                    .putData(Constant.COURSEID, courseId)
                    .putData(Constant.COURSE_TYPE_KEY, "VIDEO")
                    .putData(Constant.COURSE_NUM, 0)
                    .putData(Constant.USE_NUM, 0)
                    .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                    .end());
        }

    }

    public void feedback() {
        // Checks run in a fixed order (chosen lesson, purchase, login), so only the first unmet
        // one produces a toast or the login screen.
        if (catalogId < 1) {
            showShortToast("请选择章节后再评价！");
            return;
        }
        if (!isBuy) {
            showShortToast("请购买后再评价！");
            return;
        }
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        Intent intent = new Intent(this, FeedBackActivity.class);
        intent.putExtra(Constant.COURSEID, courseId);
        intent.putExtra(Constant.CATALOG_ID, catalogId);
        startActivity(intent);
    }

    public void share() {
        // The share message exists only after showDataSuccess has run, so a share tapped before
        // the first load does nothing.
        if (courseDetailToOtherMessage != null) {
            new BottomDialog(courseDetailToOtherMessage.shareUrl, courseDetailToOtherMessage.courseName, courseDetailToOtherMessage.courseDes, courseDetailToOtherMessage.courseImageUrl).show(this, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_live_detail_new;
    }

    @Override
    protected void initData() {
        // A missing "courseId" extra gives 0, and the detail request still goes out with that id.
        courseId = getIntent().getIntExtra("courseId", 0);
        checkContractStatus(String.valueOf(courseId));  //判断合同
        presenter.attachView(this, this);
        // No detail request is made without the application context. The stored long goes through
        // text into parseInt, so it must fit the int range or NumberFormatException is thrown.
        if (DemoApplication.mContext != null) {
            String userId = String.valueOf(PreferencesUtils.getLong(DemoApplication.mContext, Constant.USERIDKEY));
            presenter.getLiveDetailData(Integer.parseInt(userId), courseId);
        }
        // 直播详情浏览记录统计
        RecordStudyTools.getInstance().savePageCount("3");
    }

    private void setFragment(LiveCourseDetailEntity liveCourseDetailEntity) {
        // Uses the live lesson's id as the tabs' catalog id, or the current catalogId (0 on the
        // first load) when there is no live lesson.
        if (!isInit) {
            Bundle courseCrossBundle = new Bundle();
            courseCrossBundle.putLong(Constant.COURSEID, courseId);
            courseCrossBundle.putInt(Constant.CATALOG_ID, liveCourseDetailEntity.getEntity().getLiveCourseCatalog() == null
                    ? catalogId : liveCourseDetailEntity.getEntity().getLiveCourseCatalog().getId());
            courseCrossBundle.putBoolean("isLive", true);
            courseCrossBundle.putString("from", "LiveDetailNewAct");
            courseCrossBundle.putSerializable("liveDetail", liveCourseDetailEntity);
            initTablayout(courseCrossBundle);
        }
        // Set after the first call, so later reloads keep the original fragments and their
        // original arguments.
        isInit = true;
    }

    /**
     * @describe 数据请求成功
     */
    @Override
    public void showDataSuccess(LiveCourseDetailEntity data) {
        //校验课程是否存在，如果不存在弹出对话框退出
        try {
            // A status of 1 or a bought course keeps the screen open. Anything else shows the
            // offline popup, whose finish button closes this activity. A failure while checking is
            // only printed, and the rest of the screen still fills.
            if (data.getEntity().getStatus() == 1 || data.getEntity().getCourseBuyStatus().isBuy()) {

            } else {
                OffLineCoursePop offLineCoursePop = new OffLineCoursePop(this);
                offLineCoursePop.showPopupWindow();
                offLineCoursePop.setOnFinishClickListener(() -> finish());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must run before descFrg is used below, because on the first load this call is what
        // creates descFrg.
        setFragment(data);

        // 显示界面数据
        titleHead.setText(data.getEntity().getCourseName());
        //加载图片
        Glide.with(this).load(data.getEntity().getImageMap().getMobileUrlMap().getLarge()).into(liveDetailImage);
        //显示主讲人的名字
        if (data.getEntity().getTeacherList() != null) {
            // Joins the teacher names with commas, so "A" then "B" gives "主讲：A,B". If the first
            // name is empty, the builder is still empty, so the next name is written without a
            // comma.
            StringBuilder builder = new StringBuilder();
            for (LiveCourseDetailEntity.EntityBean.TeacherListBean teacherList : data.getEntity().getTeacherList()) {
                if (TextUtils.isEmpty(builder)) {
                    builder.append(teacherList.getTeacherName());
                } else {
                    builder.append(",");
                    builder.append(teacherList.getTeacherName());
                }
            }
            tvTeacher.setText("主讲：" + builder.toString());

        }

        // The null check skips the price while that field of the description fragment is still
        // unset.
        if (descFrg.tvApplyPrice != null) {
            descFrg.tvApplyPrice.setText("" + data.getEntity().getRealPrice());
        }
        // Adds the initial buy number to the real buy count: 100 and 23 show "123人加入".
        tvBuyCount.setText((data.getEntity().getInitBuyNum() + data.getEntity().getCourseProfile().getBuyCount()) + "人加入");
        //设置上课时间和上课日期和根据直播状态设置不同的颜色、显示内容、点击事件
        if (data.getEntity().getLiveCourseCatalog() != null) {
            liveCatalogId = "" + data.getEntity().getLiveCourseCatalog().getId();
            catalogId = data.getEntity().getLiveCourseCatalog().getId();

            String lessonStartTime = data.getEntity().getLiveCourseCatalog().getLessonStartTime();
            String lessonEndTime = data.getEntity().getLiveCourseCatalog().getLessonEndTime();

            // Each time is split at the space into date and clock, the date at '-' and the clock
            // at ':'. A value shaped "Y-M-D h:m:s" supplies month, day, hour and minute, and the
            // year and seconds are dropped. Values without a space, two dashes and a colon make
            // the indexing throw.
            if (!TextUtils.isEmpty(lessonStartTime) && !TextUtils.isEmpty(lessonEndTime)) {
                String[] starTimes = lessonStartTime.split(" ");
                String[] endTime = lessonEndTime.split(" ");
                String[] day = starTimes[0].split("-");
                String[] day2 = endTime[0].split("-");
                String[] minute = starTimes[1].split(":");
                String[] minute2 = endTime[1].split(":");
                String date = day[1]+"月"+day[2]+"日-"+day2[1]+"月"+day2[2]+"日  "+minute[0] + ":" + minute[1] + "-" + minute2[0] + ":" + minute2[1];
                tvLiveTime.setText(date);
            }
            titleName.setText(data.getEntity().getLiveCourseCatalog().getCatalogName());
            // State 1 shows "正在直播" and posts a sticky QaEvent, so a subscriber that registers
            // later still gets it. State 2 shows "未开始" in blue. State 3 shows "看回放" when replay is
            // 1, else "已结束". Other values leave the button as it was.
            int livePlayState = data.getEntity().getLiveCourseCatalog().getLivePlayState();
            if (livePlayState == 1) {
                tvJoinBtn.setText("正在直播");
                // 提问 in the interactive tab goes to the teacher of the lesson on now
                EventBus.getDefault().postSticky(new QaEvent(catalogId, data.getEntity().getLiveCourseCatalog().getTeacherId(),
                        data.getEntity().getLiveCourseCatalog().isQa()));
            } else if (livePlayState == 2) {
                tvJoinBtn.setText("未开始");
                tvJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_blue);
                tvJoinBtn.setTextColor(DemoApplication.mContext.getResources().getColor(R.color.main_color));
            } else if (livePlayState == 3) {
                if (data.getEntity().getLiveCourseCatalog().getReplay() == 1) {
                    tvJoinBtn.setText("看回放");
                    tvJoinBtn.setBackgroundResource(R.drawable.main_new_topin_btn_gray);
                    tvJoinBtn.setTextColor(DemoApplication.mContext.getResources().getColor(R.color.col_A9ABAE));
                }else {
                    tvJoinBtn.setText("已结束");
                    tvJoinBtn.setBackgroundResource(R.drawable.live_over);
                    tvJoinBtn.setTextColor(DemoApplication.mContext.getResources().getColor(R.color.white));
                }

            }
        } else {
            // With no live lesson, liveCatalogId stays "" and catalogId keeps its previous value.
            titleName.setText("暂无直播");
            tvLiveTime.setText("暂无直播时间");

            tvJoinBtn.setText("暂无直播");
            tvJoinBtn.setBackgroundResource(R.drawable.live_over);
            tvJoinBtn.setTextColor(DemoApplication.mContext.getResources().getColor(R.color.white));

        }


        //设置是否购买
        isBuy = data.getEntity().getCourseBuyStatus().isBuy();

        //校验客服的网页地址
        webUrl = data.getCustomerUrl();
        // Read by openAdvisory, together with webUrl.
        isPhoneCall = data.getCustomerType();

        // Tells the description tab the buy state just read from the server.
        descFrg.isBuy(isBuy);
        realPrice = data.getEntity().getRealPrice();


        // Rebuilt on every load. courseDes stays null when the summary is empty. Otherwise
        // Html.fromHtml turns the summary's markup into plain text for the share dialog.
        courseDetailToOtherMessage = new CourseDetailToOtherMessage();
        courseDetailToOtherMessage.shareUrl = data.getShareUrl();
        courseDetailToOtherMessage.courseName = data.getEntity().getCourseName();
        if (!TextUtils.isEmpty(data.getEntity().getSummary()))
            courseDetailToOtherMessage.courseDes = String.valueOf(Html.fromHtml(data.getEntity().getSummary()));
        courseDetailToOtherMessage.courseImageUrl = data.getEntity().getImageMap().getMobileUrlMap().getLarge();
    }

    /**
     * 初始化下tablayout
     */
    private void initTablayout(Bundle courseCrossBundle) {
        // The LiveDetailTopTab array needs at least four entries. Titles 0 to 3 pair with the
        // description, catalog, feedback and interactive fragments in that order.
        String[] titleArray = getResources().getStringArray(R.array.LiveDetailTopTab);
        titleNameList = new ArrayList<>();
        titleNameList.add(titleArray[0]);
        titleNameList.add(titleArray[1]);
        titleNameList.add(titleArray[2]);
        titleNameList.add(titleArray[3]);

        fmList = new ArrayList<>();
        descFrg = new LiveDetailNewDescFrg();
        catalogFrg = new LiveDetailNewCatalogFrg();
        feedbackFrg = new CourseDetailFeedbackFragment();
        liveInteractiveFragment = new LiveInteractiveFragment();
        // All four fragments get the same Bundle instance as arguments.
        descFrg.setArguments(courseCrossBundle);
        catalogFrg.setArguments(courseCrossBundle);

        feedbackFrg.setArguments(courseCrossBundle);
        liveInteractiveFragment.setArguments(courseCrossBundle);

        fmList.add(descFrg);
        fmList.add(catalogFrg);
        fmList.add(feedbackFrg);
        fmList.add(liveInteractiveFragment);

        CourseDetailViewPagerAdapter pagerAdapter = new CourseDetailViewPagerAdapter(getSupportFragmentManager(), fmList, titleNameList);
        courseDetailViewpager.setAdapter(pagerAdapter);
        courseDetailTablayout.setViewPager(courseDetailViewpager);
    }

    /**
     * 更新是否购买的界面状态
     *
     * @param message 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(Message message) {
        // Both subscribers in this class take Message, so every posted Message reaches both, and
        // each acts only on its own marker. Here what 1104 marks the course as bought.
        if (message.what == 1104) {
            descFrg.isBuy(true);
            isBuy = true;
        }
    }

    @Override
    public void showDataError(String errorResult) {
        //判断退出登录
        if (getResources().getString(R.string.logout).equals(errorResult)) {
            showLogoutDialog();
        } else {
            showShortToast(errorResult);
        }
    }

    @Override
    public LiveCourseDetailPresenter getPresenter() {
        // Makes a new presenter on each call and keeps the latest one in the field.
        presenter = new LiveCourseDetailPresenter(this);
        return presenter;
    }

    @Override
    public void showBuyFeeResult() {
        // A successful free order marks the course bought, both here and in the description tab.
        showShortToast("报名成功");
        descFrg.isBuy(true);
        isBuy = true;
    }

    @Override
    public void onPlayCodeSuccess(PlayCodeInfoEntity playCodeInfoEntity) {
        // materialId is stored before the empty-code check, so the study records that follow use
        // this reply's material. A missing student code stops everything, replays included.
        int livePlayState = playCodeInfoEntity.getEntity().getLivePlayState();
        String materialTypeKey = playCodeInfoEntity.getEntity().getMaterialTypeKey();
        int replay = playCodeInfoEntity.getEntity().getReplay();
        materialId = playCodeInfoEntity.getEntity().getMaterial().getId();
        if (TextUtils.isEmpty(playCodeInfoEntity.getEntity().getMaterial().getStudentCode())) {
            showShortToast("暂无可播放内容");
            return;
        }
        // Only playing (1) and ended (3) states act. A not-started lesson does nothing.
        if (livePlayState == 1 || livePlayState == 3) {
            // On a mobile network with the wifi-only preference set, the user must confirm first.
            // The positive action repeats the same branching as the direct path below.
            if (NetWorkUtils.isMobileByType(this) && PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
                UsualDialog dialog = new UsualDialog();
                dialog.setMessage("您正在使用移动网络，是否继续观看？");

                // Cancelling leaves the screen as it is, with no ticker started.
                dialog.setOnNegativeClickListener("取消", () -> {

                });
                dialog.setPositiveColor(R.color.main_color);
                dialog.setOnPositiveClickListener("继续观看", () -> {
                    // A replay needs state 3 with replay 1. VIDEO material opens
                    // LocalVideoPlayActivity with the back code. LIVE material opens the player
                    // URL in AdvisoryActivity, and an empty URL does nothing.
                    if (livePlayState == 3 && replay == 1) {
                        if ("VIDEO".equals(materialTypeKey)) {
                            //三分屏回放
                            String videoName = playCodeInfoEntity.getEntity().getCatalogName();
                            String playCode = playCodeInfoEntity.getEntity().getBackCode();
                            Bundle bundle = new Bundle();
                            bundle.putString(Constant.COURSE_NAME, videoName);
                            bundle.putString(Constant.DOWNLOAD_VIDEOCODE, playCode); //code
                            bundle.putBoolean("isLiveBack", true);  //判断是点直播跳转过去，还是下载的直播
                            Log.i("wtf", "liveTime：start");
                            startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                            // liveTime is reset and the first tick comes one second later.
                            // onActivityResult removes the runnable when the replay screen
                            // returns.
                            liveTime = 0;
                            liveHandler.postDelayed(liveRunnable, 1000);
                        } else if ("LIVE".equals(materialTypeKey)) {
                            //在线回放
                            String webUrl = playCodeInfoEntity.getPlayer();
                            if (!TextUtils.isEmpty(webUrl)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("WEB_URL", webUrl);
                                bundle.putString("title", "在线回放");
                                startActivityForResult(AdvisoryActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                                liveTime = 0;
                                Log.i("wtf", "liveTime：start");
                                liveHandler.postDelayed(liveRunnable, 1000);
                            }
                        }
                    } else if (livePlayState == 1) {
                        // Each run of digits in the stored user name becomes one "*", so
                        // "ab123cd45" becomes "ab*cd*". An empty result falls back to "Android用户".
                        String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY).replaceAll("\\d+", "*");
                        enterLiveRoom(playCodeInfoEntity.getEntity().getMaterial().getRoomId(), playCodeInfoEntity.getEntity().getMaterial().getStudentCode(), (TextUtils.isEmpty(userName) ? "Android用户" : userName), playCodeInfoEntity.getEntity().getLiveUserId());
                    }
                });
                dialog.show(getSupportFragmentManager(), "UsualDialog");
            } else {
                // Same branching as the dialog's positive action, run at once because no
                // confirmation is needed.
                if (livePlayState == 3 && replay == 1) {
                    if ("VIDEO".equals(materialTypeKey)) {

                        String videoName = playCodeInfoEntity.getEntity().getCatalogName();
                        String playCode = playCodeInfoEntity.getEntity().getBackCode();
                        Bundle bundle = new Bundle();
                        bundle.putString(Constant.COURSE_NAME, videoName);
                        bundle.putString(Constant.DOWNLOAD_VIDEOCODE, playCode); //code
                        bundle.putBoolean("isLiveBack", true);  //判断是点直播跳转过去，还是下载的直播
                        startActivityForResult(LocalVideoPlayActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                        liveTime = 0;
                        Log.i("wtf", "liveTime：start");
                        liveHandler.postDelayed(liveRunnable, 1000);
                        //在线回放
                    } else if ("LIVE".equals(materialTypeKey)) {
                        String webUrl = playCodeInfoEntity.getPlayer();
                        if (!TextUtils.isEmpty(webUrl)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("WEB_URL", webUrl);
                            bundle.putString("title", "在线回放");
                            startActivityForResult(AdvisoryActivity.class, bundle, LIVE_BACK_REQUEST_CODE);
                            liveTime = 0;
                            Log.i("wtf", "liveTime：start");
                            liveHandler.postDelayed(liveRunnable, 1000);
                        }
                    }
                } else if (livePlayState == 1) {
                    String userName = PreferencesUtils.getString(this, Constant.USER_NAME_KEY).replaceAll("\\d+", "*");
                    enterLiveRoom(playCodeInfoEntity.getEntity().getMaterial().getRoomId(), playCodeInfoEntity.getEntity().getMaterial().getStudentCode(), (TextUtils.isEmpty(userName) ? "Android用户" : userName), playCodeInfoEntity.getEntity().getLiveUserId());

                }
            }


        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the live or replay screen stops liveRunnable; both branches below
        // need RESULT_OK to record the time.
        if (requestCode == LIVE_REQUEST_CODE || requestCode == LIVE_BACK_REQUEST_CODE) {
            liveHandler.removeCallbacks(liveRunnable);
        }
        // The live room returns no duration, so the seconds counted in liveTime are used. 45
        // seconds records "45", and anything under 30 is not recorded.
        if (resultCode == RESULT_OK && requestCode == LIVE_REQUEST_CODE) {
            // 直播退出，停止计时，开始计算播放时长
            Log.i("wtf", "liveTime：stop - " + liveTime);
            String playTime = liveTime + "";
            if (liveTime >= 30) {
                //设置记录播放时长对接接口
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), playTime, "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId));
            }
        } else if (resultCode == RESULT_OK && requestCode == LIVE_BACK_REQUEST_CODE) {
            Log.i("wtf", "liveTime：stop - " + liveTime);
            // Prefers the replay screen's "time" extra. If that is under 30, liveTime is used
            // instead: time 20 and liveTime 40 record 40.
            int studyTime = 0;
            if (data != null) {
                studyTime = data.getIntExtra("time", 0);
            }
            if (studyTime >= 30) {
                //设置记录播放时长对接接口
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(studyTime), "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId));
            } else if (liveTime >= 30) {
                //设置记录播放时长对接接口
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(liveTime), "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId));
            }
        }
    }

    /**
     * Created with the no-argument constructor during construction, so its callbacks run on the
     * activity's main thread.
     */
    private Handler liveHandler = new Handler();

    private int liveTime;

    /**
     * Adds one to liveTime and reposts itself every second until removed. Starting it again
     * without removing it would run two chains and count two per second.
     */
    Runnable liveRunnable = new Runnable() {
        @Override
        public void run() {
            liveTime++;
            Log.i("wtf", "liveTime：run - " + liveTime);
            liveHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending ticks so counting stops with the activity. It also clears the sticky
        // QaEvent so a later screen does not receive this lesson's question target.
        liveHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().removeStickyEvent(QaEvent.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecordDuration(Message message) {
        // Handles a Message whose obj is "StudyPlayRecord", with arg1 as seconds played. It
        // records only with a logged-in user id, course and catalog ids of at least 1, and at
        // least 30 seconds.
        if ("StudyPlayRecord".equals(message.obj)) {
            int playTime = message.arg1;
            if (PreferencesUtils.getLong(DemoApplication.mContext, Constant.USERIDKEY) >= 1 && courseId >= 1 && catalogId >= 1 && playTime >= 30) {
                RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), String.valueOf(playTime), "LIVE", Constant.FINISH_YES, String.valueOf(courseId), String.valueOf(materialId));
                Log.i("qqqqqqqq", "updateRecordDuration:直播退出调用学习和播放记录接口" + playTime);
            }
        }
    }

    private long startTime;//记录进入后台时间
    private long endTime;//记录进入前台时间
    private int pauseLiveTime;//进入后台时liveTime的值

    @Override
    protected void onPause() {
        super.onPause();
        // Captured on every pause, including the pause caused by opening the live or replay
        // screen. That makes endTime - startTime in onRestart the time spent away.
        startTime = new Date().getTime();
        pauseLiveTime = liveTime;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the detail on return, so the buy state and live state shown are refreshed.
        presenter.getLiveDetailData(PreferencesUtils.getLong(DemoApplication.mContext, Constant.USERIDKEY), courseId);
        endTime = new Date().getTime();
        // For example, 75,000 ms away gives playTime "75".
        long runningTime = endTime - startTime;
        String playTime = String.valueOf(runningTime / 1000);
        // Only time away in the live or replay screen, while liveRunnable ticked, is play time.
        if (liveTime > pauseLiveTime) {
            // Records wall-clock seconds away, not liveTime, and marks them with FINISH_NO.
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(courseId), String.valueOf(catalogId), playTime, "LIVE", Constant.FINISH_NO, String.valueOf(courseId), String.valueOf(materialId));
        }
    }

    public void openAdvisory() {
        // An empty value shows "暂时没有咨询". A type of "1" opens the value as a web page, and any
        // other type dials it.
        if (!TextUtils.isEmpty(webUrl)) {
            if (isPhoneCall.equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putString("WEB_URL", webUrl);
                startActivity(AdvisoryActivity.class, bundle);
            } else {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + webUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        } else {
            showShortToast("暂时没有咨询");
        }
    }

    /**
     * 进入直播间
     *
     * @param roomId
     * @param token
     * @param userName
     * @param liveUserId
     */
    private void enterLiveRoom(String roomId, String token, String userName, String liveUserId) {
        // The loading view stays up until one of the login callbacks restores the content on the
        // UI thread.
        showLoadingView();
        LoginInfo info = new LoginInfo();
        info.setRoomId(roomId);
        // An empty liveUserId logs in as Address.LIVE_ID. The group id is shopKey in both cases.
        if (TextUtils.isEmpty(liveUserId)) {
            info.setUserId(Address.LIVE_ID);

            info.setGroupId(DemoApplication.shopKey);
        } else {
            info.setUserId(liveUserId);
            info.setGroupId(DemoApplication.shopKey);
        }
        // The viewer name is the user name with shopKey appended, for example "ab*cd*" followed by
        // the key.
        info.setViewerName(userName + DemoApplication.shopKey);
        info.setViewerToken(token);

        Log.i("wtf", "roomId：" + roomId);
        Log.i("wtf", "userName：" + DemoApplication.shopKey + userName);
        Log.i("wtf", "live_Id：" + Address.LIVE_ID);
        Log.i("wtf", "live_user_Id：" + liveUserId);
        Log.i("wtf", "shopKey：" + DemoApplication.shopKey);
        DWLive.getInstance().setDWLiveLoginParams(new DWLiveLoginListener() {

            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                // 成功参数
                runOnUiThread(() -> showContentView());
                LiveSDKHelper.setGroupId(DemoApplication.shopKey);

                // After a successful login, the live screen opens with LIVE_REQUEST_CODE, and the
                // ticker starts from 0 so onActivityResult can record the seconds spent there.
                startActivityForResult(new Intent(LiveDetailNewAct.this, LivePlayActivity.class), LIVE_REQUEST_CODE);
                //直播开始，开始统计计算播放时长

                Log.i("wtf", "liveTime：start");
                liveTime = 0;
                liveHandler.postDelayed(liveRunnable, 1000);
            }

            @Override
            public void onException(DWLiveException e) {
                // A failed login only restores the content view and logs the message. No toast is
                // shown and no ticker starts.
                runOnUiThread(() -> showContentView());
                // 异常信息
                Log.i("wtf", "登录失败" + e.getLocalizedMessage());
            }

        }, info);
        // Login parameters and the listener must be set before this call, which is why
        // setDWLiveLoginParams comes first.
        DWLive.getInstance().startLogin();// 登录课程
    }

    @Override
    public void applyResult() {
    }

    /**
     * Set from the last play code reply and sent with every study record. It is 0 until a play
     * code arrives.
     */
    private int materialId;//素材id
    /**
     * The two request codes let onActivityResult tell the live room (100) apart from either replay
     * screen (200).
     */
    private int LIVE_REQUEST_CODE = 100;
    private int LIVE_BACK_REQUEST_CODE = 200;
}
