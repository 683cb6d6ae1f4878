/*
 * Exercises the course detail page and the screens it opens in Robolectric: the intro and share
 * link, enrolling, buying and coupons, video, audio and document lessons, comments and play
 * history. Each test calls user(1) to reset the server and log in, and tearDown closes every
 * screen so pages, which share events, do not overlap between tests. media and source register
 * media durations with ShadowMediaPlayer under the URL the app plays, and idle moves the main
 * looper's clock forward. started drains the queue of started activities, so each call sees only
 * screens started since the last drain.
 */
package com.talrivel.saas.course;

import static com.talrivel.saas.course.Course.*;
import static com.talrivel.saas.orders.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.*;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.entity.DirectoryMessage;
import com.talrivel.saas.fragment.*;
import com.talrivel.saas.live.LiveTestBase;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.SampleControlVideo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The course page: the course, enrolling and buying, playing video, audio and documents, comments, history. */
@RunWith(RobolectricTestRunner.class)
public class CoursePageTest {
    private static final int LESSONS = R.id.course_detail_directory_recyclerView;
    private static final int COMMENTS = R.id.all_feedback_recyclerView;
    /**
     * The buy button's label once the user owns the course.
     */
    private static final String BOUGHT = "已报名,选择目录学习";

    @After
    public void tearDown() {
        finishAll();
    }

    /** The server's media of a play code, lasting that long for the player. */
    private static void media(String code, int seconds) {
        // The duration is given in milliseconds, so media("v90111", 600) registers 600000. The 0
        // is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(source(code), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
    }

    private static DataSource source(String code) {
        // The key is server_url plus "media/" plus the code, so it only matches when the app hands
        // the player that same URL.
        return DataSource.toDataSource(RuntimeEnvironment.getApplication().getString(R.string.server_url) + "media/" + code);
    }

    private static void idle(int seconds) {
        // Advancing the looper clock runs delayed tasks, which is how playback time passes, for
        // example 90 seconds of video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The page once its directory lists this lesson first. */
    private static CourseDetailActivity lessons(CourseDetailActivity detail, String first) throws Exception {
        // indexOf == 0 means the lesson is the first row, not just present. The page is returned
        // so calls can be chained.
        TestSupport.await(() -> texts(detail, LESSONS, R.id.directory_item_name).indexOf(first) == 0);
        return detail;
    }

    @Test
    public void theCoursePageShowsTheCourseSharesAndConsults() throws Exception {
        user(1);
        // An ActivityController is used so the test can pause, stop, restart and destroy this page
        // itself.
        ActivityController<CourseDetailActivity> page = Robolectric.buildActivity(CourseDetailActivity.class, course(901)).setup();
        CourseDetailActivity detail = page.get();
        awaitText(detail, R.id.course_detail_buy, BOUGHT);
        assertEquals("Java 零基础入门", text(detail, R.id.course_intro_name));
        assertEquals("讲师: 王老师 \n课时: 4    已有121人学习", text(detail, R.id.course_intro_info));
        assertTrue(shared(detail).endsWith("\nhttp://127.0.0.1:18080/h5/course/901"));
        click(detail, R.id.course_detail_consult);
        assertEquals("http://127.0.0.1:18080/h5/consult", intent(AdvisoryActivity.class).getStringExtra("WEB_URL"));
        // a course not bought (910) opened over it, then shown again (as after 立即购买) while both intros could answer:
        // the later answer is 901's (IO requests held, then answered last first); 910 keeps its own state and share
        lessons(detail, "第一章 环境搭建");
        // Stopping the page here matches another screen covering it.
        page.pause().stop();
        ActivityController<CourseDetailActivity> over = Robolectric.buildActivity(CourseDetailActivity.class, course(910)).setup();
        awaitText(lessons(over.get(), "    [视频] Pandas 入门"), R.id.course_detail_buy, "立即购买");
        over.pause().stop();
        List<Runnable> held = new ArrayList<>();
        // IO work is queued in held instead of running, so requests made while resuming 910 wait
        // until the loop below.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        try {
            over.restart().resume();
            // Runs the queued tasks from the last to the first. With two tasks, index 1 runs
            // before index 0, so the later request is answered first.
            for (int i = held.size() - 1; i >= 0; i--) {
                held.get(i).run();
            }
        } finally {
            // Reset in finally so later code gets the normal IO scheduler even if something above
            // throws.
            RxJavaPlugins.reset();
        }
        // Delivers the answers posted to the main thread before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("立即购买", text(over.get(), R.id.course_detail_buy));
        assertTrue(shared(over.get()).endsWith("/h5/course/910"));
        // 910 closed: back on 901, its own lessons first
        over.pause().stop().destroy();
        // Restarting 901 after 910 is destroyed must show 901's own directory and bought state
        // again.
        page.restart().resume();
        awaitText(lessons(detail, "第一章 环境搭建"), R.id.course_detail_buy, BOUGHT);
        page.pause().stop().destroy();
    }

    /** The link 分享's 复制链接 copies. */
    private static String shared(CourseDetailActivity detail) {
        click(detail, R.id.course_detail_share);
        // The share dialog's copy button puts the link on the clipboard, and its first item is
        // returned.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_copy));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void aFreeCourseIsEnrolledAndAPaidOneGoesToBuying() throws Exception {
        user(1);
        CourseDetailActivity free = detail(911);
        awaitText(free, R.id.course_detail_buy, "免费报名");
        click(free, R.id.course_detail_buy);
        awaitToast("报名成功");
        awaitText(free, R.id.course_detail_buy, BOUGHT);
        // A freshly opened page for 911 also shows the bought label, so the enrolment is not held
        // only by the first page.
        awaitText(detail(911), R.id.course_detail_buy, BOUGHT);
        // one course page at a time: pages share events
        finishAll();
        CourseDetailActivity paid = detail(910);
        // the button reads 立即购买 before the course has loaded too: wait for its name
        TestSupport.await(() -> ((TextView) paid.findViewById(R.id.course_detail_name)).length() > 0);
        awaitText(paid, R.id.course_detail_buy, "立即购买");
        click(paid, R.id.course_detail_buy);
        Intent buy = intent(SubmitOrderActivity.class);
        // The order screen gets the course id and the course order type.
        assertEquals(910, buy.getIntExtra(Constant.COURSEID, 0));
        assertEquals(Constant.ORDER_COURSE, buy.getStringExtra(Constant.ORDER_TYPE_KEY));
        click(row(lessons(paid, "    [视频] Pandas 入门"), LESSONS, 0));
        // A lesson of an unbought course is refused with a toast instead of starting a player.
        awaitToast("获取课程播放码异常:请先购买该课程");
    }

    @Test
    public void theCoursesCouponsAreTakenOnItsPageAndOfferedAtItsCheckout() throws Exception {
        user(1);
        CourseDetailActivity detail = detail(910);
        click(detail, R.id.course_detail_coupon);
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        ListView coupons = dialog().getListView();
        // Exactly one coupon is offered for course 910.
        assertEquals(1, coupons.getAdapter().getCount());
        assertEquals("新人课程券 ¥15.0", coupons.getAdapter().getItem(0).toString());
        // Selects item 0 before confirming with the positive button.
        coupons.performItemClick(coupons.getAdapter().getView(0, null, coupons), 0, 0);
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        awaitToast("领取成功");
        click(detail, R.id.course_detail_coupon);
        // Once the coupon is taken, a second click finds none to offer.
        awaitToast("暂无优惠卷");
        awaitText(detail, R.id.course_detail_buy, "立即购买");
        click(detail, R.id.course_detail_buy);
        SubmitOrderActivity submit = next(SubmitOrderActivity.class);
        awaitText(submit, R.id.has_coupon, "2张可用");
        click(submit, R.id.pay_coupon_btn);
        OrderCouponActivity picker = next(OrderCouponActivity.class);
        // The coupon just taken is listed at row 1 of the order's coupon picker.
        assertEquals("新人课程券", rowText(picker, R.id.order_coupon_recyclerView, 1, R.id.line_title));
    }

    @Test
    public void lessonsPlayAsVideoOrDocumentAndTheTimeIsAStudyRecord() throws Exception {
        user(1);
        CourseDetailActivity detail = detail(901);
        assertRows(detail, LESSONS, R.id.directory_item_name, "第一章 环境搭建", "    [视频] 1.1 安装 JDK", "    [视频] 1.2 第一个程序",
                "第二章 语法基础", "    [音频] 2.1 变量讲解", "    2.2 课件");
        // Row 5 is the document lesson, which opens the media URL for code d90122 in a web screen.
        click(row(detail, LESSONS, 5));
        assertEquals("http://127.0.0.1:18080/media/d90122", intent(DocDetailActivity.class).getStringExtra("WEB_URL"));
        // Registered before clicking so the player knows the video lasts 600 seconds.
        media("v90111", 600);
        click(row(detail, LESSONS, 1));
        Intent video = intent(LocalVideoPlayActivity.class);
        // The player is started by hand from the recorded intent, because Robolectric records
        // started activities without launching them.
        LocalVideoPlayActivity player = start(LocalVideoPlayActivity.class, video);
        SampleControlVideo view = player.findViewById(R.id.local_video_player);
        TestSupport.await(() -> view.getCurrentState() == SampleControlVideo.CURRENT_STATE_PLAYING);
        idle(90);
        click(view.getBackButton());
        // The player's result is passed back to the course page by hand, paired with the intent
        // that started it.
        shadowOf(detail).receiveResult(video, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        // the Me tab's play history: the course of the lesson played last first
        click(main(R.id.main_five_lin).findViewById(R.id.me_my_playHistory));
        MyPlayHistoryActivity history = next(MyPlayHistoryActivity.class);
        assertRows(history, R.id.play_history_list, R.id.play_history_catalog, "学习至: 1.1 安装 JDK", "学习至: 第1讲 数字");
        // Row 0 is the lesson played last, and it carries the course name.
        assertEquals("Java 零基础入门", rowText(history, R.id.play_history_list, 0, R.id.play_history_course));
    }

    @Test
    public void audioLessonsPauseSkipSeekLoopAndAreChosen() throws Exception {
        user(1);
        media("a9021", 120);
        click(row(lessons(detail(902), "    [音频] 第1讲 数字"), LESSONS, 0));
        AudioPlayActivity audio = next(AudioPlayActivity.class);
        // the other lessons' media, each noted with the lesson shown when the player is handed it
        List<String> handed = new ArrayList<>();
        // Every source other than a9023 is recorded as a9022. Each entry notes the lesson name
        // shown at the moment the player is handed that source. a9023 lasts 150 seconds and the
        // rest 120 seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            boolean third = source.equals(source("a9023"));
            handed.add((third ? "a9023 " : "a9022 ") + text(audio, R.id.audioplay_courseName));
            return new ShadowMediaPlayer.MediaInfo(third ? 150_000 : 120_000, 0);
        });
        // The pause button showing means playback has started.
        TestSupport.await(() -> audio.findViewById(R.id.audio_pause).getVisibility() == View.VISIBLE);
        click(audio, R.id.audio_pause);
        assertEquals(View.VISIBLE, audio.findViewById(R.id.audio_play).getVisibility());
        click(audio, R.id.audio_play);
        SeekBar seek = audio.findViewById(R.id.audio_seekBar);
        // Progress is in milliseconds, so 60000 is one minute. The stop-tracking callback applies
        // the seek, and after 2 more seconds the time reads "01:0x".
        seek.setProgress(60_000);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        idle(2);
        assertTrue(text(audio, R.id.audioplay_playing_time).startsWith("01:0"));
        // two quick skips: the lesson shown is the one played
        click(audio, R.id.audio_play_next);
        click(audio, R.id.audio_play_next);
        awaitText(audio, R.id.audioplay_courseName, "第3讲 天气");
        // 150 seconds shows as "02:30".
        awaitText(audio, R.id.audioplay_all_time, "02:30");
        click(audio, R.id.audio_play_last);
        awaitText(audio, R.id.audioplay_courseName, "第2讲 日期");
        awaitText(audio, R.id.audioplay_all_time, "02:00");
        click(audio, R.id.audio_play_directory);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        awaitText(audio, R.id.audioplay_courseName, "第3讲 天气");
        awaitText(audio, R.id.audioplay_all_time, "02:30");
        // The first entry is a9023, so the lesson passed over by the quick double skip was never
        // handed to the player.
        assertEquals("[a9023 第3讲 天气, a9022 第2讲 日期, a9023 第3讲 天气]", handed.toString());
        // single loop: the lesson starts again when it ends
        click(audio, R.id.audioplay_list_loop);
        TestSupport.await(() -> audio.findViewById(R.id.audio_pause).getVisibility() == View.VISIBLE);
        // 155 seconds runs past the 150-second lesson. Looping restarts it, so the name stays the
        // same and the time starts again from "00:0".
        idle(155);
        assertEquals("第3讲 天气", text(audio, R.id.audioplay_courseName));
        assertTrue(text(audio, R.id.audioplay_playing_time).startsWith("00:0"));
    }

    @Test
    public void commentsArePagedAndALessonIsEvaluated() throws Exception {
        user(1);
        CourseDetailActivity detail = detail(901);
        // The first row has no content view, so it reads "".
        assertRows(detail, COMMENTS, R.id.feed_back_content, "", "JDK 11 也能照做", "老师讲得清楚");
        assertEquals("(6)", text(detail, R.id.feedbackNum));
        assertEquals(7, pageToTheEnd(detail, R.id.course_deail_feedback_refresh, COMMENTS));
        // a lesson picked: its comments, paged again
        click(row(lessons(detail, "第一章 环境搭建"), LESSONS, 1));
        assertRows(detail, COMMENTS, R.id.feed_back_content, "", "JDK 11 也能照做", "环境变量那里多看了两遍");
        // Picking a lesson narrows the comments to that lesson, so paging to the end gives 4
        // instead of the course's 7.
        assertEquals(4, pageToTheEnd(detail, R.id.course_deail_feedback_refresh, COMMENTS));
        click(tab(detail, CourseDetailDirectoryFragment.class).findViewById(R.id.course_detail_directory_feedback_rbt));
        FeedBackActivity feedback = next(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.feed_back_comment)).setText("讲得很细");
        RatingBar feel = feedback.findViewById(R.id.feed_back_feel);
        // A rating of 0 is rejected with a toast before anything is sent. The rating of 4 below is
        // accepted.
        feel.setRating(0);
        click(feedback, R.id.feed_back_submit);
        awaitToast("请为课程评分");
        feel.setRating(4);
        click(feedback, R.id.feed_back_submit);
        awaitToast("评价成功");
        // The new comment appears right after the blank first row, and the count reads "(4)".
        assertRows(detail, COMMENTS, R.id.feed_back_content, "", "讲得很细", "JDK 11 也能照做");
        assertEquals("(4)", text(detail, R.id.feedbackNum));
        assertEquals(5, pageToTheEnd(detail, R.id.course_deail_feedback_refresh, COMMENTS));
        // the comments tab's download button before the course has loaded
        finishAll();
        // Course 999 has not loaded, yet its download button must still start
        // DownloadSelectActivity, which the next line waits for.
        click(tab(detail(999), CourseDetailFeedbackFragment.class).findViewById(R.id.course_detail_directory_download_rbt));
        intent(DownloadSelectActivity.class);
        // the directory's download button, course 901 open over 901 (the exercise report's 继续学习): one download screen
        finishAll();
        CourseDetailActivity under = lessons(detail(901), "第一章 环境搭建");
        // The sticky directory from the page underneath is captured so the wait below can tell
        // when the top page has posted its own.
        Object directory = EventBus.getDefault().getStickyEvent(DirectoryMessage.class);
        CourseDetailActivity over = detail(901);
        // the page on top has its own directory once it hands it to its tabs
        TestSupport.await(() -> EventBus.getDefault().getStickyEvent(DirectoryMessage.class) != directory);
        awaitText(under, R.id.course_detail_buy, BOUGHT);
        awaitText(over, R.id.course_detail_buy, BOUGHT);
        click(tab(over, CourseDetailDirectoryFragment.class).findViewById(R.id.course_detail_directory_download_rbt));
        assertEquals(901, intent(DownloadSelectActivity.class).getLongExtra(Constant.COURSEID, 0));
        // intent() consumed the first download start, and started() drains everything after it, so
        // 0 here means exactly one download screen was started.
        assertEquals(0, started(DownloadSelectActivity.class).size());
        // a lesson picked there: one player, whose time is saved once and whose 下载 opens one download screen; its
        // 练习 one exercise (requests answered at once, so that a second answer would be in before the count)
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        try {
            media("a90121", 20);
            click(row(over, LESSONS, 4));
            List<Intent> players = started(AudioPlayActivity.class);
            assertEquals(1, players.size());
            AudioPlayActivity audio = start(AudioPlayActivity.class, players.get(0));
            // 21 seconds runs past the 20-second media, so the play time is saved.
            idle(21);
            // The stored record must hold course 901, lesson 90121 and a duration of 20.
            LiveTestBase.awaitStored("play_records", "courseId:901", "catalogId:90121", "duration:20");
            click(audio.findViewById(R.id.course_detail_directory_download_rbt));
            assertEquals(1, started(DownloadSelectActivity.class).size());
            click(row(over, LESSONS, 1).findViewById(R.id.directory_item_exam));
            assertEquals(1, started(CourseExamActivity.class).size());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** The screens of that class started since the last look (every started screen is looked at). */
    private static List<Intent> started(Class<?> screen) {
        List<Intent> found = new ArrayList<>();
        // The queue is drained until it is empty, so intents for other classes are consumed too,
        // and a later call sees only screens started after this one.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found.add(next);
            }
        }
        return found;
    }
}
