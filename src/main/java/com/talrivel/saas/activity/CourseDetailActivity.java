/*
 * Opens the right detail page for a course type and, for recorded courses, builds a three-tab
 * pager whose fragments all receive the course id and type. The intro fragment posts a
 * CourseFrgToAcMessage, from which getDetailInfoIsBuy takes the bought state, price, consult data
 * and order number. It then repaints the header, reposts the share data as a sticky event and asks
 * dirPresenter for the directory the first time. onDirectory keeps the directory and posts it
 * sticky for the tabs. A lesson picked there arrives as a CourseMessage, which requests a play
 * code from playPresenter, and onPlayCode opens the video, audio or document viewer for it.
 * unRegisterSomething detaches the two helper presenters and removes both sticky events.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.saas.R;
import com.talrivel.saas.adapter.CourseDetailViewPagerAdapter;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.contract.CourseDetailContract;
import com.talrivel.saas.contract.DownloadSelectContract;
import com.talrivel.saas.contract.DownloadedNewContract;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.entity.AddRecordTimeEntity;
import com.talrivel.saas.entity.CheckDownloadEvent;
import com.talrivel.saas.entity.CourseCouponEntity;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.CourseFrgToAcMessage;
import com.talrivel.saas.entity.CourseMessage;
import com.talrivel.saas.entity.DirectoryMessage;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.entity.PlayInfoEntity;
import com.talrivel.saas.entity.UpdateQusEvent;
import com.talrivel.saas.fragment.CourseDetailDirectoryFragment;
import com.talrivel.saas.fragment.CourseDetailFeedbackFragment;
import com.talrivel.saas.fragment.CourseDetailFragment;
import com.talrivel.saas.main.ClassroomLiveDetailActivity;
import com.talrivel.saas.main.LiveDetailNewAct;
import com.talrivel.saas.presenter.CourseDetailPresenter;
import com.talrivel.saas.presenter.DownloadSelectPresenter;
import com.talrivel.saas.presenter.DownloadedNewPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.RecordStudyTools;
import com.talrivel.saas.widget.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A recorded (video, audio or package) course: intro, directory and comments tabs; enrol or buy, play a
 * lesson, download, consult and share. The intro tab loads the course and hands it over (CourseFrgToAcMessage);
 * this page then loads the directory and passes it and the share data on as sticky events.
 */
public class CourseDetailActivity extends BaseActivity<CourseDetailPresenter, CourseDetailEntity> implements CourseDetailContract.View {
    /**
     * The what of the Message posted after a free enrolment; arg1 carries the course id so only
     * pages for that course react.
     */
    public static final int BOUGHT = 130;
    /**
     * The what of the Message posted from onRestart, with arg1 set to the course id.
     */
    public static final int RELOAD = 131;
    /**
     * Request code for the video player; its result carries the watched time in the "time" extra.
     */
    private static final int REQ_VIDEO = 300;

    /**
     * From the intent, or 0 when missing. Every event handler compares against it to ignore other
     * courses.
     */
    public int courseId;
    /** Course of the lesson picked last: a member course of a package, else the course itself. */
    public int packCourseId;
    public boolean isBuy;
    /** Consulting: a web page, or a phone number unless customerType is "1". */
    public String webUrl;
    private String customerType;
    /**
     * Starts as the intent's order number and is replaced by the course's own when that is not
     * empty.
     */
    private String orderNo;
    /**
     * 0 means free: the price reads as free and applyCourse enrols through createFreeOrder instead
     * of the order page.
     */
    private double realPrice;
    /**
     * Lesson to play automatically once the directory arrives; 0 means none. It is reset after the
     * first directory so later re-deliveries do not replay it.
     */
    private int startCatalogId;
    /**
     * Null until the first directory arrives, which keeps getDetailInfoIsBuy from fetching it more
     * than once.
     */
    private CourseDetailEntity.DirectoryEntity directory;
    private CourseDetailToOtherMessage share;
    /**
     * Last picked lesson. While it is null, downloads start at index 0 and feedback is sent with
     * catalog 0.
     */
    private CourseMessage playing;
    /**
     * Id of the lesson before the current one, sent with the next play-code request; 0 before any
     * lesson is picked.
     */
    private int lastCatalogId;
    /**
     * Material type of the last play code, passed on with each saved study record.
     */
    private String playingType;
    private ImageView courseImg;
    private TextView courseName;
    private TextView coursePrice;
    private TextView courseBuy;
    private DownloadedNewPresenter dirPresenter;
    private DownloadSelectPresenter playPresenter;

    /** Opens a course of any type on its own page (LIVE, SMALL or a recorded course). */
    public static void start(Context context, int courseId, String courseTypeKey) {
        // "LIVE" and "SMALL" open the two live pages; any other key, null included, opens this
        // page.
        Class<?> page = "LIVE".equals(courseTypeKey) ? LiveDetailNewAct.class
                : "SMALL".equals(courseTypeKey) ? ClassroomLiveDetailActivity.class : CourseDetailActivity.class;
        Intent intent = new Intent(context, page);
        intent.putExtra(Constant.COURSEID, courseId);
        intent.putExtra(Constant.COURSE_TYPE_KEY, courseTypeKey);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public CourseDetailPresenter getPresenter() {
        return new CourseDetailPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra gives 0, which matches no course message.
        courseId = intent.getIntExtra(Constant.COURSEID, 0);
        // Until a lesson is picked, the course itself is the one given to feedback.
        packCourseId = courseId;
        orderNo = intent.getStringExtra(Constant.ORDER_NUM_KEY);
        // 0 means no lesson should start on its own.
        startCatalogId = intent.getIntExtra("catalogId", 0);
        // the tabs read the order number from the share data, also before the course has loaded
        share = new CourseDetailToOtherMessage();
        share.what = 120;
        share.orderNo = orderNo;
        EventBus.getDefault().postSticky(share);
        courseImg = findViewById(R.id.course_detail_img);
        courseName = findViewById(R.id.course_detail_name);
        coursePrice = findViewById(R.id.course_detail_price);
        courseBuy = findViewById(R.id.course_detail_buy);
        courseName.setText(intent.getStringExtra(Constant.COURSE_NAME));
        findViewById(R.id.course_detail_back).setOnClickListener(v -> finish());
        findViewById(R.id.course_detail_consult).setOnClickListener(v -> openAdvisory());
        findViewById(R.id.course_detail_coupon).setOnClickListener(v -> mPresenter.getCourseCouponList(String.valueOf(courseId)));
        findViewById(R.id.course_detail_share).setOnClickListener(v -> share());
        courseBuy.setOnClickListener(v -> applyCourse());
        // One Bundle is shared by all three fragments. The course id is stored as a long, although
        // it arrived as an int.
        Bundle args = new Bundle();
        args.putLong(Constant.COURSEID, courseId);
        args.putString(Constant.COURSE_TYPE_KEY, intent.getStringExtra(Constant.COURSE_TYPE_KEY));
        List<Fragment> fragments = Arrays.asList(new CourseDetailFragment(), new CourseDetailDirectoryFragment(), new CourseDetailFeedbackFragment());
        for (Fragment fragment : fragments) {
            fragment.setArguments(args);
        }
        ViewPager pager = findViewById(R.id.course_detail_pager);
        // With three pages and a limit of 2, every tab is kept alive from any position, so
        // switching tabs never recreates one.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new CourseDetailViewPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("介绍", "目录", "评价")));
        ((TabLayout) findViewById(R.id.course_detail_tabs)).setupWithViewPager(pager);
    }

    @Override
    protected void initData() {
        // The main presenter reports to this activity, while the directory and play-code
        // presenters report to the inner helper views, which forward to onDirectory and
        // onPlayCode.
        mPresenter.attachView(this, this);
        dirPresenter = new DownloadedNewPresenter(this);
        dirPresenter.attachView(new DirView(), this);
        playPresenter = new DownloadSelectPresenter(this);
        playPresenter.attachView(new PlayView(), this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from buying, signing in or another course's page: this page's intro tab reloads the course and its
        // bought state, and the directory tab gets this course's lessons again.
        Message message = new Message();
        message.what = RELOAD;
        message.arg1 = courseId;
        EventBus.getDefault().post(message);
        // Reposts the stored directory. startCatalogId is already 0 by then, so no lesson starts
        // again.
        if (directory != null) {
            onDirectory(directory);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailInfoIsBuy(CourseFrgToAcMessage message) {
        CourseDetailEntity.DetailEntity detail = message.detail;
        CourseDetailEntity.DetailEntity.EntityBean course = detail.getEntity();
        // Ignores messages about other courses, so another course page in the back stack is not
        // overwritten.
        if (course.getId() != courseId) {
            return;
        }
        isBuy = course.isBuy();
        realPrice = course.getRealPrice();
        webUrl = detail.getCustomerUrl();
        customerType = detail.getCustomerType();
        // An empty order number on the course keeps the one from the intent.
        if (!TextUtils.isEmpty(course.getOrderNo())) {
            orderNo = course.getOrderNo();
        }
        courseName.setText(course.getCourseName());
        // For example, a realPrice of 0 shows as free and 99.0 shows as "¥99.0".
        coursePrice.setText(realPrice == 0 ? "免费" : "¥" + realPrice);
        // Three labels: bought, free to enrol, or buy now.
        courseBuy.setText(isBuy ? "已报名,选择目录学习" : realPrice == 0 ? "免费报名" : "立即购买");
        // A course without an image map loads a null image.
        String image = course.getImageMap() == null ? null : course.getImageMap().getMobileUrlMap().getLarge();
        Glide.with(this).load(image).into(courseImg);
        // A fresh message replaces the provisional one from initView. EventBus keeps only the
        // latest sticky event per class, so the tabs now see the full share data.
        share = new CourseDetailToOtherMessage();
        share.what = 120;
        share.orderNo = orderNo;
        share.shareUrl = detail.getShareUrl();
        share.courseName = course.getCourseName();
        share.courseDes = TextUtils.isEmpty(course.getSummary()) ? "" : Html.fromHtml(course.getSummary()).toString();
        share.courseImageUrl = image;
        EventBus.getDefault().postSticky(share);
        // The directory is fetched only the first time; later course reloads after onRestart reuse
        // it. The course id is passed as both arguments.
        if (directory == null) {
            dirPresenter.getCourseDirectory(String.valueOf(courseId), String.valueOf(courseId));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage message) {
        // This also receives this page's own sticky posts; only messages tagged 120 replace the
        // stored share data.
        if (message.what == 120) {
            share = message;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDetailIsBuy(Message message) {
        // Matches the message posted by showBuyFeeResult, turning the button into the bought label
        // without a reload.
        if (message.what == BOUGHT && message.arg1 == courseId) {
            isBuy = true;
            courseBuy.setText("已报名,选择目录学习");
        }
    }

    /** A lesson was picked in this page's directory tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChildFragmentData(CourseMessage message) {
        // Guests are sent to login and nothing plays.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return;
        }
        playing = message;
        // The row's own course id is kept, so in a package feedback targets the member course.
        packCourseId = message.courseId;
        // Tells listeners about the picked lesson: whether it has Q&A, its teacher and its id.
        EventBus.getDefault().post(new UpdateQusEvent(message.catalog.isQa(), message.catalog.getTeacherId(), message.catalog.getId()));
        showLoadingView();
        // The request carries the lesson's course and id, this page's course, and the previous
        // lesson. lastCatalogId is updated only afterwards, so picking lesson 5 and then lesson 8
        // sends 8 with 5 as the previous one.
        playPresenter.getResDownloadCode(String.valueOf(message.courseId), String.valueOf(message.catalog.getId()),
                String.valueOf(courseId), String.valueOf(lastCatalogId));
        lastCatalogId = message.catalog.getId();
    }

    /** The audio player's (or this directory's) download: answered by the course page in front, which opened the player. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckDownloadEvent(CheckDownloadEvent event) {
        // Every open course page receives the event; only the topmost one answers, so a single
        // download page opens.
        if (AppManager.getAppManager().lastActivity(CourseDetailActivity.class) != this) {
            return;
        }
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else if (!isBuy) {
            showShortToast("请购买后再下载!");
        } else if (directory != null) {
            Bundle bundle = new Bundle();
            bundle.putLong(Constant.COURSEID, courseId);
            bundle.putSerializable(Constant.COURSE_DIR_DATA, directory);
            bundle.putInt(Constant.COURSE_DIR_INDEX, playing == null ? 0 : playing.index);
            bundle.putString(Constant.ORDER_NUM_KEY, orderNo);
            startActivity(DownloadSelectActivity.class, bundle);
        }
    }

    /** Time spent on a lesson (audio player, or video on return) is saved as a study record, once: by the page in front. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addRecordTime(AddRecordTimeEntity entity) {
        // A zero duration is dropped, and only the topmost course page saves, so a lesson's time
        // is recorded once.
        if (entity.duration > 0 && AppManager.getAppManager().lastActivity(CourseDetailActivity.class) == this) {
            RecordStudyTools.getInstance().savePlayRecordFlow(String.valueOf(entity.courseId), String.valueOf(entity.catalogId),
                    String.valueOf(entity.duration), playingType, entity.finish ? Constant.FINISH_YES : Constant.FINISH_NO, String.valueOf(courseId), "0");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs an OK result, data and a picked lesson. A missing "time" extra gives 0, which
        // addRecordTime then drops; the record is marked unfinished.
        if (requestCode == REQ_VIDEO && resultCode == RESULT_OK && data != null && playing != null) {
            addRecordTime(new AddRecordTimeEntity(playing.courseId, playing.catalog.getId(), data.getIntExtra("time", 0), false));
        }
    }

    /** Enrols for free, or goes to buying. */
    private void applyCourse() {
        if (isBuy) {
            showShortToast("请在目录中选择章节学习");
        } else if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
        } else if (realPrice == 0) {
            // For course 42 the item string is "42-", then Constant.ORDER_COURSE, then "-1"; the
            // trailing true is passed to the presenter as given.
            mPresenter.createFreeOrder("FREE", courseId + "-" + Constant.ORDER_COURSE + "-1", "APP", true);
        } else {
            // Paid courses go to the order page as a video course order with both counts at 0.
            startActivity(SubmitOrderActivity.class, BundleFactory.builder()
                    .putData(Constant.COURSEID, courseId)
                    .putData(Constant.COURSE_TYPE_KEY, "VIDEO")
                    .putData(Constant.COURSE_NUM, 0)
                    .putData(Constant.USE_NUM, 0)
                    .putData(Constant.ORDER_TYPE_KEY, Constant.ORDER_COURSE)
                    .end());
        }
    }

    @Override
    public void showBuyFeeResult(boolean result) {
        showShortToast("报名成功");
        // Broadcasts BOUGHT for this course, which getDetailIsBuy picks up here and any other page
        // for the same course does too.
        Message message = new Message();
        message.what = BOUGHT;
        message.arg1 = courseId;
        EventBus.getDefault().post(message);
    }

    public void openAdvisory() {
        AdvisoryActivity.open(this, webUrl, customerType);
    }

    private void share() {
        // Until the course has loaded, share holds only the order number, so the dialog gets no
        // URL, name or image.
        if (share != null) {
            new BottomDialog(share.shareUrl, share.courseName, share.courseDes, share.courseImageUrl).show(this, 0);
        }
    }

    /** Evaluates the lesson picked last. */
    public void feedback() {
        if (!isBuy) {
            showShortToast("请购买后再评价!");
            return;
        }
        Intent intent = new Intent(this, FeedBackActivity.class);
        // packCourseId, so feedback for a package goes to the member course of the last picked
        // lesson.
        intent.putExtra(Constant.COURSEID, packCourseId);
        intent.putExtra(Constant.CATALOG_ID, playing == null ? 0 : playing.catalog.getId());
        startActivity(intent);
    }

    private void onPlayCode(PlayCodeInfoEntity code) {
        // Ends the loading view shown when the lesson was picked.
        showContentView();
        PlayCodeInfoEntity.EntityBean entity = code.getEntity();
        playingType = entity.getMaterialTypeKey();
        // When the play code has no lesson name, the picked row's name is used.
        String name = TextUtils.isEmpty(entity.getCatalogName()) ? playing.catalog.getCatalogName() : entity.getCatalogName();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.COURSE_NAME, name);
        bundle.putString(Constant.DOWNLOAD_VIDEOCODE, entity.getBackCode());
        // VIDEO opens the local player for a result, with the course id as a string. AUDIO opens
        // the audio player with int ids, the directory, the bought state and the consult data. Any
        // other type opens the document page at the code's player URL.
        if ("VIDEO".equals(playingType)) {
            bundle.putString(Constant.COURSEID, String.valueOf(playing.courseId));
            bundle.putBoolean("isLiveBack", true);
            startActivityForResult(LocalVideoPlayActivity.class, bundle, REQ_VIDEO);
        } else if ("AUDIO".equals(playingType)) {
            bundle.putInt(Constant.COURSEID, courseId);
            bundle.putInt(Constant.CATALOG_ID, playing.catalog.getId());
            bundle.putString(Constant.COURSE_IMG_KEY, share == null ? null : share.courseImageUrl);
            bundle.putSerializable(Constant.COURSE_DIR_DATA, directory);
            bundle.putBoolean("isBuy", isBuy);
            bundle.putString("WEB_URL", webUrl);
            bundle.putString("customerType", customerType);
            startActivity(AudioPlayActivity.class, bundle);
        } else {
            bundle.putString("WEB_URL", code.getPlayer());
            startActivity(DocDetailActivity.class, bundle);
        }
    }

    /** The directory arrived: hand it to the tabs, and play the lesson the caller asked for. */
    private void onDirectory(CourseDetailEntity.DirectoryEntity data) {
        directory = data;
        DirectoryMessage message = new DirectoryMessage();
        // Tagged 21 for the tabs that read the directory.
        message.what = 21;
        message.directoryEntity = data;
        EventBus.getDefault().postSticky(message);
        // Plays every row whose catalog id matches the requested lesson, going through the rows
        // CourseDetailDirectoryFragment builds from the directory.
        if (startCatalogId > 0) {
            for (CourseMessage row : CourseDetailDirectoryFragment.rows(data, false)) {
                if (row.catalog.getId() == startCatalogId) {
                    getChildFragmentData(row);
                }
            }
            // Cleared so that onRestart, which calls onDirectory again, does not start the lesson
            // a second time.
            startCatalogId = 0;
        }
    }

    /** The directory and share data belong to this page only: none arrives once it is closed. */
    @Override
    public void unRegisterSomething() {
        // Only the helper presenters are detached here; the main presenter is left to the base
        // class.
        dirPresenter.detachView();
        playPresenter.detachView();
        EventBus.getDefault().removeStickyEvent(DirectoryMessage.class);
        EventBus.getDefault().removeStickyEvent(CourseDetailToOtherMessage.class);
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showCourseDetailData(CourseDetailEntity.DetailEntity data) {
    }

    @Override
    public void showCourseFeedBackData(CourseDetailEntity.FeedBackEntity data) {
    }

    @Override
    public void setCourseCoupon(List<CourseCouponEntity.EntityBean> data) {
        // the course's coupons to tick; those ticked are taken
        String[] names = new String[data.size()];
        // All boxes start unticked; the dialog listener keeps the array in step with the user's
        // ticks.
        boolean[] chosen = new boolean[data.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = data.get(i).getTitle() + " ¥" + data.get(i).getAmount();
        }
        new AlertDialog.Builder(this).setTitle("领取优惠券")
                .setMultiChoiceItems(names, chosen, (dialog, which, isChecked) -> chosen[which] = isChecked)
                .setPositiveButton("领取", (dialog, which) -> {
                    // Ticking the first and third coupons with ids 11 and 15 sends "11,15". With
                    // nothing ticked the empty string is still sent.
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < chosen.length; i++) {
                        if (chosen[i]) {
                            ids.add(String.valueOf(data.get(i).getId()));
                        }
                    }
                    mPresenter.takeCourseCoupon(TextUtils.join(",", ids));
                })
                .setNegativeButton("取消", null).show();
    }

    @Override
    public void takeCouponSuccess() {
    }

    @Override
    public void onPlayCodeSuccess(PlayInfoEntity data) {
    }

    @Override
    public void showDataSuccess(CourseDetailEntity data) {
    }

    @Override
    public void showDataError(String message) {
        // Also reached through the helper views, so a failed play-code request clears the loading
        // view.
        showContentView();
        showShortToast(message);
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }

    /** Base of the helper views of the directory and play-code presenters: errors become toasts. */
    private abstract class SubView<T> implements BaseView<T> {
        public void showLoadingView() {
        }

        public void showContentView() {
        }

        public void showRetryView() {
            // Retry and network errors both become the same network toast on the activity.
            CourseDetailActivity.this.showDataError("网络异常,请稍后再试");
        }

        public void showNetErrorView() {
            showRetryView();
        }

        public void showEmptyView(String message) {
        }

        public void showDataError(String message) {
            CourseDetailActivity.this.showDataError(message);
        }

        public void applyResult() {
        }

        public void setAdapter() {
        }
    }

    private class DirView extends SubView<CourseDetailEntity.DirectoryEntity> implements DownloadedNewContract.View {
        public void showDataSuccess(CourseDetailEntity.DirectoryEntity data) {
            onDirectory(data);
        }

        /**
         * An empty directory is still stored, so directory becomes non-null and is not fetched
         * again.
         */
        public void showCommentEmptyView() {
            onDirectory(new CourseDetailEntity.DirectoryEntity());
        }
    }

    private class PlayView extends SubView<PlayCodeInfoEntity> implements DownloadSelectContract.View {
        public void onCodeSuccess(PlayCodeInfoEntity entity) {
            onPlayCode(entity);
        }

        /**
         * Play-code results come through onCodeSuccess, so this callback stays empty.
         */
        public void showDataSuccess(PlayCodeInfoEntity data) {
        }
    }
}
