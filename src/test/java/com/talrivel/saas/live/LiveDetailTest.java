/*
 * Exercises the live course detail, LiveDetailNewAct, through its pager tabs and join button
 * against the test server. Each test opens a course through detail(), which waits for the join
 * button's state text, so every later step runs on a loaded page. The tests cover the tab lists
 * and lesson feedback, and joining a live or a replay, with the time checked in play_records. They
 * also cover enrolling and buying, refusals for a missing course, a signed-out user and an expired
 * purchase, a failed load, and sharing and consulting.
 */
package com.talrivel.saas.live;

import static com.talrivel.saas.orders.Screens.awaitText;
import static com.talrivel.saas.orders.Screens.awaitToast;
import static com.talrivel.saas.orders.Screens.click;
import static com.talrivel.saas.orders.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.bokecc.livemodule.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.talrivel.saas.R;
import com.talrivel.saas.activity.FeedBackActivity;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.PutQuestionActivity;
import com.talrivel.saas.activity.SubmitOrderActivity;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.main.LiveDetailNewAct;
import com.talrivel.saas.orders.Screens;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.SampleControlVideo;
import com.talrivel.server.SchoolServer;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A live course's detail (LiveDetailNewAct): its tabs, enrolling, buying, joining, the replay, share, feedback, consult. */
public class LiveDetailTest extends LiveTestBase {
    /**
     * The expected label doubles as a check of the course state: 正在直播 for a live now playing, 看回放
     * for a replay, 未开始 for one not yet started.
     */
    private static LiveDetailNewAct detail(int courseId, String joinButton) throws Exception {
        LiveDetailNewAct detail = open(LiveDetailNewAct.class, courseId);
        awaitText(detail, R.id.tv_joinBtn, joinButton);
        return detail;
    }

    @Test
    public void theCourseShowsItsIdReachesEveryTabAndALessonIsCommentedOn() throws Exception {
        LiveDetailNewAct detail = detail(906, "正在直播");
        // Title, teacher, joined count and current lesson, joined by spaces; the current lesson is
        // the second one.
        assertEquals("考前直播冲刺 主讲：李老师 101人加入 第2讲 押题直播", text(detail, R.id.title) + " " + text(detail, R.id.tv_teacher)
                + " " + text(detail, R.id.tv_buy_count) + " " + text(detail, R.id.tv_title));
        // Tab 1 is the catalog; waits until both lessons are listed in order.
        awaitColumn(tab(detail, 1), R.id.rcl_live_catalog, R.id.live_lesson_name, "[1. 第1讲 真题回顾, 2. 第2讲 押题直播]");
        awaitColumn(tab(detail, 3), R.id.live_class_list_view, R.id.course_class_name, "[考研英语冲刺班]");
        tab(detail, 3).findViewById(R.id.live_qus).performClick();
        // On this tab the ask button opens PutQuestionActivity with teacher id 2 and catalog 9062,
        // the lesson now live.
        Intent question = nextIntent(detail);
        assertEquals(PutQuestionActivity.class.getName() + " 2 9062", question.getComponent().getClassName() + " "
                + question.getIntExtra(Constant.TEACHERID_KEY, 0) + " " + question.getIntExtra("catalogId", 0));

        tab(detail, 1).findViewById(R.id.rb_feedback).performClick();
        FeedBackActivity feedback = Screens.next(detail, FeedBackActivity.class);
        // All three rating bars are set to five stars before the comment is typed and submitted.
        for (int stars : new int[]{R.id.feed_back_quality, R.id.feed_back_teach, R.id.feed_back_feel}) {
            ((RatingBar) feedback.findViewById(stars)).setRating(5);
        }
        ((EditText) feedback.findViewById(R.id.feed_back_comment)).setText("押题很准");
        click(feedback, R.id.feed_back_submit);
        awaitToast("评价成功");
        // The comment then shows in tab 2's feedback list, which proves the server stored it.
        awaitColumn(tab(detail, 2), R.id.all_feedback_recyclerView, R.id.feed_back_content, "[押题很准]");
    }

    @Test
    public void aBoughtLiveIsJoinedAndTheTimeInItRecorded() throws Exception {
        // The page left for a while (no live open) records no play time: the live's 40 s stand alone.
        LiveDetailNewAct detail = detail(906, "正在直播");
        // The controller lets the test stop and later restart the very instance it opened.
        ActivityController<?> page = Screens.controllerOf(detail);
        page.pause().stop();
        // A real sleep, not pass(), so wall-clock time goes by while the page is stopped; the
        // stored duration must still be exactly 40.
        Thread.sleep(11_000);
        page.restart().resume();
        click(detail, R.id.tv_joinBtn);
        Intent live = nextIntent(detail);
        assertEquals(LivePlayActivity.class.getName(), live.getComponent().getClassName());
        // Before the live screen starts, the live SDK's singleton is set to the room of lesson
        // 9062.
        assertEquals("R9062", DWLive.getInstance().getRoomInfo().getId());
        pass(40);
        shadowOf(detail).receiveResult(live, Activity.RESULT_OK, null);
        awaitStored("play_records", "courseId:906", "catalogId:9062", "duration:40");
    }

    @Test
    public void aFreeCourseIsEnrolledAndTheTimeOfItsReplayRecorded() throws Exception {
        LiveDetailNewAct detail = detail(920, "看回放");
        click(detail, R.id.tv_joinBtn);
        awaitToast("请先报名购买");
        // Tab 0's apply button enrols the free course, and the order is stored as successful.
        tab(detail, 0).findViewById(R.id.live_desc_apply).performClick();
        awaitToast("报名成功");
        awaitStored("ord_orders", "userId:1", "shopData:920-COURSE-1", "orderStatus:SUCCESS");

        click(detail, R.id.tv_joinBtn);
        Intent replay = nextIntent(detail);
        // Registers a 600,000 ms media entry for the URL built from the video code extra, so the
        // shadow media player can prepare the replay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:18080/media/" + replay.getStringExtra(Constant.DOWNLOAD_VIDEOCODE)),
                new ShadowMediaPlayer.MediaInfo(600_000, 0));
        LocalVideoPlayActivity player = Screens.start(LocalVideoPlayActivity.class, replay);
        pass(45);
        ((SampleControlVideo) player.findViewById(R.id.local_video_player)).getBackButton().performClick();
        shadowOf(detail).receiveResult(replay, Activity.RESULT_OK, shadowOf(player).getResultIntent());
        awaitStored("play_records", "courseId:920", "catalogId:9201", "duration:45");
    }

    @Test
    public void aPaidLiveIsBoughtAndMistakesAreTurnedDown() throws Exception {
        LiveDetailNewAct paid = detail(921, "未开始");
        // For a paid course the same apply button opens checkout instead of enrolling.
        tab(paid, 0).findViewById(R.id.live_desc_apply).performClick();
        awaitText(Screens.next(paid, SubmitOrderActivity.class), R.id.commodity_name, "英语听力直播课");

        // Course 907 exists as a small class, but the live detail answers it with 课程不存在.
        open(LiveDetailNewAct.class, 907);
        awaitToast("课程不存在");

        // Signing in as the default id leaves the app signed out, so the join button leads to
        // LoginActivity.
        Screens.logIn(Constant.USERDEFAULTID);
        LiveDetailNewAct signedOut = detail(906, "正在直播");
        click(signedOut, R.id.tv_joinBtn);
        assertEquals(LoginActivity.class.getName(), nextScreen(signedOut));

        // A bought course whose viewing period is over says so, and only that.
        Screens.logIn(22);
        click(detail(921, "未开始"), R.id.tv_joinBtn);
        awaitToast("此课程观看有效期已到，请重新购买再次学习！");
        // After one more second the latest toast is still the same text, so no second message
        // followed it.
        pass(1);
        assertEquals("此课程观看有效期已到，请重新购买再次学习！", ShadowToast.getTextOfLatestToast());

        // A detail that fails to load says so instead of crashing.
        SchoolServer.start().failNext("api/course/liveInfo", null);
        open(LiveDetailNewAct.class, 906);
        awaitToast("HTTP 500 Internal Server Error");
    }

    @Test
    public void aCourseIsSharedAndConsulted() throws Exception {
        LiveDetailNewAct detail = detail(906, "正在直播");
        // The share and consult buttons sit on tab 1.
        tab(detail, 1).findViewById(R.id.rb_share).performClick();
        assertTrue(shared().endsWith("http://127.0.0.1:18080/h5/course/906"));
        tab(detail, 1).findViewById(R.id.rb_consult).performClick();
        assertEquals("http://127.0.0.1:18080/h5/consult", nextIntent(detail).getStringExtra("WEB_URL"));
    }
}
