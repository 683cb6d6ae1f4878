/*
 * Robolectric tests of the home tab, each building MainActivity afresh through open with a stored
 * user id and granted permissions, then driving its views while advancing the main looper by hand.
 * open keeps the activity and the home fragment's root view in fields, and find, text, count, row
 * and names all read from that root, so open must run first in each test. Clicks are checked by
 * popping the intent MainActivity queued. Two tests change server state through the app's own
 * Retrofit API, then pull to refresh and wait for the badge and last-lesson card to follow.
 */
package com.talrivel.saas.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TextSwitcher;

import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.ClassroomLiveListActivity;
import com.talrivel.saas.activity.CourseDetailActivity;
import com.talrivel.saas.activity.CourseListActivity;
import com.talrivel.saas.activity.DateCheckInActivity;
import com.talrivel.saas.activity.H5Activity;
import com.talrivel.saas.activity.HistoryLiveActivity;
import com.talrivel.saas.activity.InformationListActivity;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.MyMsgActivity;
import com.talrivel.saas.activity.SearchCourseActivity;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.main.ClassroomLiveDetailActivity;
import com.talrivel.saas.main.LiveDetailNewAct;
import com.talrivel.saas.main.LiveListNewAct;
import com.talrivel.saas.orders.Screens;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** The home tab (StudyNewFragment in MainActivity): its lists from the server, its entries, badge, last lesson, refresh. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Set by open and read by every helper; null until open has run.
     */
    private MainActivity main;
    private View home;

    @Test
    public void listsShowWhatTheServerComputedAndSignedOutEntriesAskForLogin() throws Exception {
        // The default id, so no badge or last-lesson card, and the check-in and message entries
        // must send the user to login.
        open(Constant.USERDEFAULTID);
        assertEquals("学员优秀作业展示", ((TextView) ((TextSwitcher) find(R.id.broadcast_tv)).getCurrentView()).getText().toString());
        // The banner's first child is its RecyclerView; each list's texts are joined with "|" in
        // adapter order.
        assertEquals("Java 零基础入门：从安装到第一个程序|春季新课上线，全场八折", names((RecyclerView) ((ViewGroup) find(R.id.banner)).getChildAt(0), R.id.banner_item_title));
        assertEquals("编程开发|外语学习|办公技能|考研考证", names(R.id.rec_type, R.id.study_type_name));
        assertEquals("Java 直播公开课|考前直播冲刺|英语听力直播课", names(R.id.rec_live, R.id.course_item_name));
        assertEquals("小班口语课|Java 小班答疑|考研数学小班", names(R.id.class_live_list_view, R.id.course_item_name));
        assertEquals("一小时读懂 Java 面向对象|英语听力提分公开课|Python 入门公开课|英语语法公开课",
                names(R.id.rec_course_free, R.id.free_live_name));
        // The statuses line up one to one with the free lessons named above.
        assertEquals("直播中|未开始|未开始|未开始", names(R.id.rec_course_free, R.id.free_live_status));
        assertEquals("Java 零基础入门|Python 数据分析|时间管理", names(R.id.rec_course_selected, R.id.course_item_name));
        assertEquals("时间管理|Excel 实用技巧|Java 零基础入门|英语听力精讲", names(R.id.rec_course_hot, R.id.course_item_name));
        assertEquals(View.GONE, find(R.id.count_receive_affiche).getVisibility());
        assertEquals(View.GONE, find(R.id.last_history_lin).getVisibility());
        // Both entries must open LoginActivity with TO_LOGIN_TYPE 2; a missing extra gives the
        // default 0 and fails.
        for (int entry : new int[]{R.id.public_title_checkIn, R.id.public_title_right}) {
            assertEquals(2, click(find(entry), LoginActivity.class).getIntExtra(Constant.TO_LOGIN_TYPE, 0));
        }
    }

    @Test
    public void entriesStartTheirScreensWithTheirExtras() throws Exception {
        // User 1 is signed in, so the same entries open their own screens instead of login.
        open(1);
        Object[][] entries = {{R.id.btn_search, SearchCourseActivity.class}, {R.id.public_title_checkIn, DateCheckInActivity.class},
                {R.id.public_title_right, MyMsgActivity.class}, {R.id.broad_more, InformationListActivity.class},
                {R.id.broadcast_tv, InformationListActivity.class}, {R.id.to_live_list_icon, LiveListNewAct.class},
                {R.id.to_class_live_list_icon, ClassroomLiveListActivity.class}, {R.id.course_more, CourseListActivity.class},
                {R.id.course_hot_more, CourseListActivity.class}};
        // Each pair holds an entry's view id and the activity its click must start; Object[] lets
        // the ints and classes share one table.
        for (Object[] e : entries) {
            click(find((Integer) e[0]), (Class<?>) e[1]);
        }
        assertEquals("http://127.0.0.1:18080/h5/java", click(row((RecyclerView) ((ViewGroup) find(R.id.banner)).getChildAt(0), 0),
                H5Activity.class).getStringExtra("url"));
        // Rows are taken by adapter position, so row 1 is the second item: subject id "2", live
        // 906 and course 908 belong to the server's data for those rows.
        assertEquals("2", click(row(R.id.rec_type, 1), CourseListActivity.class).getStringExtra("subjectIds"));
        assertEquals(906, click(row(R.id.rec_live, 1), LiveDetailNewAct.class).getIntExtra(Constant.COURSEID, 0));
        assertEquals(907, click(row(R.id.class_live_list_view, 0), ClassroomLiveDetailActivity.class).getIntExtra(Constant.COURSEID, 0));
        Intent course = click(row(R.id.rec_course_hot, 1), CourseDetailActivity.class);
        assertEquals(908, course.getIntExtra(Constant.COURSEID, 0));
        assertEquals("VIDEO", course.getStringExtra(Constant.COURSE_TYPE_KEY));
        LocalDate today = LocalDate.now();
        // The second free lesson must open the history for tomorrow and the more link the history
        // for today, compared through the Year, Month and Day extras.
        assertDay(today.plusDays(1), click(row(R.id.rec_course_free, 1), HistoryLiveActivity.class));
        assertDay(today, click(find(R.id.live_free_more), HistoryLiveActivity.class));
    }

    @Test
    public void badgeAndLastLessonFollowTheStoreOnPullToRefreshAndStayDismissed() throws Exception {
        // The seed user starts with course 901's lesson as the last one studied.
        openAsTheSeedUser();
        assertEquals("Java 零基础入门 1.2 第一个程序", text(R.id.last_history_title) + " " + text(R.id.last_history_name));
        assertEquals(901, click(find(R.id.last_history_toStudy), CourseDetailActivity.class).getIntExtra(Constant.COURSEID, 0));
        // elsewhere in the app: a message read, a lesson of the bought package 903 played (on the package's page)
        RetrofitUtil.getDemoApi().changeMsgStatus("k", "s", "1", "10", "1").blockingFirst();
        RetrofitUtil.getDemoApi().savePlayRecordFlow("k", "s", "1", "905", "9051", "30", "903", "VIDEO", "false", "1", "1", "")
                .blockingFirst();
        // The badge must drop from the seed user's 3 to 2 after one message was read.
        refresh(() -> "2".equals(text(R.id.count_receive_affiche)));
        assertEquals("数据结构套餐 二叉树", text(R.id.last_history_title) + " " + text(R.id.last_history_name));
        // The card now leads to package 903; its detail screen is built from the intent the card's
        // click started.
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                click(find(R.id.last_history_toStudy), CourseDetailActivity.class)).setup().get();
        RecyclerView lessons = detail.findViewById(R.id.course_detail_directory_recyclerView);
        // Waits for both the enrolled text on the buy button and a filled directory, so purchase
        // state and lessons have loaded.
        TestSupport.await(() -> "已报名,选择目录学习".equals(((TextView) detail.findViewById(R.id.course_detail_buy)).getText().toString())
                && lessons.getAdapter().getItemCount() > 0);
        detail.findViewById(R.id.dir_title_next).performClick(); // the package's second course
        // Lets the directory rebind to the second course before its first row is read.
        layout();
        assertEquals("    [视频] 二叉树", Screens.rowText(detail, lessons.getId(), 0, R.id.directory_item_name));
        Screens.row(detail, lessons.getId(), 0).performClick();
        // peek leaves the intent queued, so the assertion below can still pop it.
        TestSupport.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(LocalVideoPlayActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.finish();
        // Closing the card and then refreshing must keep it GONE, so a dismissal outlives a
        // refresh.
        find(R.id.cancel_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A condition of true only waits for the refresh to end.
        refresh(() -> true);
        assertEquals(View.GONE, find(R.id.last_history_lin).getVisibility());
    }

    @Test
    public void anotherUserWithoutRecordsOrUnreadMessagesSeesNeitherCardNorBadge() throws Exception {
        openAsTheSeedUser();
        // The stored id changes without rebuilding the activity, so the refresh must hide both the
        // badge and the card that user 1's data had shown.
        PreferencesUtils.putLong(main, Constant.USERIDKEY, 2);
        refresh(() -> find(R.id.count_receive_affiche).getVisibility() == View.GONE
                && find(R.id.last_history_lin).getVisibility() == View.GONE);
    }

    /** The seed user's home: three unread messages, the last lesson shown. */
    private void openAsTheSeedUser() throws Exception {
        open(1);
        // Three unread messages and a visible card are the seed user's starting state, which the
        // later steps change.
        TestSupport.await(() -> "3".equals(text(R.id.count_receive_affiche)) && find(R.id.last_history_lin).getVisibility() == View.VISIBLE);
        layout();
    }

    /** MainActivity as the splash starts it, the user stored as LoginActivity stores it; waits for the home lists. */
    private void open(long userId) throws Exception {
        // Server, permissions and user id are all set before setup builds the activity.
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, userId);
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class))
                .setup().get();
        // The fragment in main_fragment after setup is taken as the home tab; its view is the root
        // all lookups search.
        home = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment).getView();
        // The hot, free and type lists holding items shows the home requests were answered.
        TestSupport.await(() -> count(R.id.rec_course_hot) > 0 && count(R.id.rec_course_free) > 0 && count(R.id.rec_type) > 0);
        layout();
    }

    /** Pulls the list down, waits until the condition holds and the refresh ended. */
    private void refresh(java.util.concurrent.Callable<Boolean> done) throws Exception {
        BGARefreshLayout pull = (BGARefreshLayout) find(R.id.courseList_refresh);
        // The await needs both the caller's condition and a status no longer REFRESHING, so a
        // later refresh never starts while this one runs.
        pull.beginRefreshing();
        TestSupport.await(() -> done.call() && pull.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.REFRESHING);
        layout();
    }

    private View find(int id) {
        return home.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private int count(int listId) {
        return ((RecyclerView) find(listId)).getAdapter().getItemCount();
    }

    private View row(int listId, int position) {
        return row((RecyclerView) find(listId), position);
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView only holds view holders for rows laid out on screen; an off-screen row is
        // scrolled to and laid out first, and a row still missing then throws a
        // NullPointerException.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            layout();
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String names(int listId, int textId) {
        return names((RecyclerView) find(listId), textId);
    }

    private static String names(RecyclerView list, int textId) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are fetched through row, so a list longer than the screen is scrolled through
            // while its texts are read.
            s.append(i == 0 ? "" : "|").append(((TextView) row(list, i).findViewById(textId)).getText());
        }
        return s.toString();
    }

    /** Clicks the view and gives the intent of the screen it started, which must be of that class. */
    private Intent click(View view, Class<?> screen) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes clicks again once the looper ran
        // Popping the intent means each click consumes exactly one; if the click started nothing,
        // next is null and the test fails with a NullPointerException.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void assertDay(LocalDate day, Intent intent) {
        // A missing Year, Month or Day extra gives 0, which LocalDate.of rejects with a
        // DateTimeException; the month is read as 1 to 12.
        assertEquals(day.toString(), LocalDate.of(intent.getIntExtra("Year", 0), intent.getIntExtra("Month", 0),
                intent.getIntExtra("Day", 0)).toString());
    }

    private static void layout() {
        // Runs 100 ms of queued main-thread work, enough for the layout passes the helpers wait
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
