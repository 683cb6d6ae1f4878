/*
 * Covers three list screens against the test server: LiveListNewAct and ClassroomLiveListActivity,
 * whose filter bar sorts and filters rows, and HistoryLiveActivity, which lists the open lives of
 * one day and reserves or enters them. Helpers read one text column of a RecyclerView after
 * forcing a layout, pick entries from the filter bar's drop menu, and wait for a paged list's end
 * footer. The paging test holds RxJava io work in a list, so it decides when each request's answer
 * arrives and can check that an answer coming after a reload is dropped.
 */
package com.talrivel.saas.live;

import static com.talrivel.saas.orders.Screens.awaitToast;
import static com.talrivel.saas.orders.Screens.click;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bokecc.livemodule.LivePlayActivity;
import com.bokecc.sdk.mobile.live.DWLive;
import com.haibin.calendarview.CalendarView;
import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.ClassroomLiveListActivity;
import com.talrivel.saas.activity.HistoryLiveActivity;
import com.talrivel.saas.main.LiveDetailNewAct;
import com.talrivel.saas.main.LiveListNewAct;
import com.talrivel.saas.orders.Screens;
import com.talrivel.server.SchoolServer;

import org.junit.Test;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The live list, the small-class list and the open lives of a day: paged, sorted, filtered, reserved, entered. */
public class LiveListsTest extends LiveTestBase {
    private static void assertNames(Activity list, String expected) throws Exception {
        // Reads the live_item_name column of filter_list from the whole window, waiting until it
        // matches.
        awaitColumn(list.getWindow().getDecorView(), R.id.filter_list, R.id.live_item_name, expected);
    }

    /** Opens a drop menu of the filter bar and picks its entry at that position. */
    private static void pick(Activity list, int menu, int position) {
        click(list, menu);
        RecyclerView entries = list.findViewById(R.id.filter_menu_list);
        // column() is called for its layout pass; without laid-out rows,
        // findViewHolderForAdapterPosition would give null.
        column(entries, R.id.filter_kind_item);
        entries.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void liveListPagesSortsFiltersAndOpensACourse() throws Exception {
        LiveListNewAct list = start(LiveListNewAct.class, new Intent());
        assertNames(list, "[考前直播冲刺, Java 直播公开课, 英语听力直播课]");
        // Sort entry 2 and then entry 1 reorder the same three rows, and entry 1's order is the
        // reverse of entry 2's.
        pick(list, R.id.filter_sort_tv, 2);
        assertNames(list, "[Java 直播公开课, 考前直播冲刺, 英语听力直播课]");
        pick(list, R.id.filter_sort_tv, 1);
        assertNames(list, "[英语听力直播课, 考前直播冲刺, Java 直播公开课]");
        // Kind entry 4 leaves only 英语听力直播课, the row tapped next, so the detail is opened with
        // course 921.
        pick(list, R.id.filter_kind_tv, 4);
        assertNames(list, "[英语听力直播课]");
        tapRow(list, R.id.filter_list, 0);
        Intent detail = nextIntent(list);
        assertEquals(LiveDetailNewAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(921, detail.getIntExtra("courseId", 0));

        // a list the server refuses shows the server's message
        SchoolServer.start().failNext("api/course/liveCourseList", "服务繁忙，请稍后再试");
        start(LiveListNewAct.class, new Intent());
        awaitToast("服务繁忙，请稍后再试");
    }

    @Test
    public void smallClassListFiltersByKindAndSorts() throws Exception {
        ClassroomLiveListActivity list = start(ClassroomLiveListActivity.class, new Intent());
        assertNames(list, "[小班口语课, Java 小班答疑, 考研数学小班]");
        // Sort entry 1 reverses the default order of the three small classes.
        pick(list, R.id.filter_sort_tv, 1);
        assertNames(list, "[考研数学小班, Java 小班答疑, 小班口语课]");
        pick(list, R.id.filter_kind_tv, 3);
        assertNames(list, "[Java 小班答疑]");
    }

    /** HistoryLiveActivity as the week calendar of StudyFragment starts it, and the column of its list. */
    private static HistoryLiveActivity livesOf(LocalDateTime day, int column, String expected) throws Exception {
        // The day is passed as the int extras Year, Month and Day.
        HistoryLiveActivity lives = start(HistoryLiveActivity.class, new Intent()
                .putExtra("Year", day.getYear()).putExtra("Month", day.getMonthValue()).putExtra("Day", day.getDayOfMonth()));
        awaitColumn(lives.getWindow().getDecorView(), R.id.history_recyclerview, column, expected);
        return lives;
    }

    /** Waits until the list has paged to its end: its footer reads 没有更多数据. */
    private static void awaitEnd(Activity lives) throws Exception {
        RecyclerView list = lives.findViewById(R.id.history_recyclerview);
        // column() always gives a string; it is called here for its layout, which shows the footer
        // and asks for the next page, until the last child is the TextView saying there is no more
        // data.
        TestSupport.await(() -> column(list, R.id.history_live_name) != null && list.getChildAt(list.getChildCount() - 1)
                instanceof TextView && "没有更多数据".equals(((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString()));
    }

    @Test
    public void livesOfADayArePagedAndOneIsReserved() throws Exception {
        HistoryLiveActivity later = livesOf(LocalDateTime.now().plusDays(2), R.id.history_live_name, "[Python 入门公开课, 英语语法公开课, Excel 函数公开课]");
        awaitEnd(later);
        // Tapping the third row reserves open live 13, and that row's state then turns to 已预约.
        tapRow(later, R.id.history_recyclerview, 2);
        awaitStored("live_bespeaks", "userId:1", "openId:13");
        awaitColumn(later.getWindow().getDecorView(), R.id.history_recyclerview, R.id.history_live_state, "[预约, 预约, 已预约]");
        // 1440 minutes ahead is 24 × 60, one day later.
        HistoryLiveActivity tomorrow = livesOf(LocalDateTime.now().plusMinutes(1440), R.id.history_live_state, "[预约]");
        tapRow(tomorrow, R.id.history_recyclerview, 0);
        awaitToast("预约成功");
        awaitStored("live_bespeaks", "userId:1", "openId:2");
        awaitColumn(tomorrow.getWindow().getDecorView(), R.id.history_recyclerview, R.id.history_live_state, "[已预约]");
        // Tapping a row that is already reserved only toasts that the user is enrolled and must
        // wait for the start.
        tapRow(tomorrow, R.id.history_recyclerview, 0);
        awaitToast("已报名，等待直播开始");
        awaitEnd(tomorrow);
        LocalDateTime day = LocalDateTime.now().plusDays(2);
        ((CalendarView) tomorrow.findViewById(R.id.calendarView)).scrollToCalendar(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        awaitColumn(tomorrow.getWindow().getDecorView(), R.id.history_recyclerview, R.id.history_live_state, "[预约, 预约, 已预约]");

        // 预约 while the second page is still coming: its answer, arriving after the reload, is dropped
        List<Runnable> held = Collections.synchronizedList(new ArrayList<>());
        // Every task for the io scheduler is only added to held; nothing runs until the test
        // removes a task and runs it.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        try {
            LocalDateTime third = LocalDateTime.now().plusDays(3);
            HistoryLiveActivity lives = start(HistoryLiveActivity.class, new Intent()
                    .putExtra("Year", third.getYear()).putExtra("Month", third.getMonthValue()).putExtra("Day", third.getDayOfMonth()));
            // The first held task is the first page request; running it delivers page one.
            held.remove(0).run();
            RecyclerView list = lives.findViewById(R.id.history_recyclerview);
            // Waits for the two names and exactly one held task, the next-page request the footer
            // made when laid out.
            TestSupport.await(() -> "[高数公开课一, 高数公开课二]".equals(column(list, R.id.history_live_name)) && held.size() == 1);
            tapRow(lives, R.id.history_recyclerview, 0);
            // Index 1 is the reservation queued behind the held page request, so the reservation
            // finishes while the page is still pending.
            held.remove(1).run();
            awaitToast("预约成功");
            // the pages asked for before the reservation come back after the reload's first page was asked for
            while (!held.isEmpty()) {
                held.remove(0).run();
            }
            // Reset before awaitEnd, so the further pages run on the real io scheduler.
            RxJavaPlugins.reset();
            awaitEnd(lives);
            // Five distinct rows with only the first reserved show that the stale page's answer
            // was not appended.
            assertEquals("[高数公开课一, 高数公开课二, 高数公开课三, 高数公开课四, 高数公开课五]", column(list, R.id.history_live_name));
            assertEquals("[已预约, 预约, 预约, 预约, 预约]", column(list, R.id.history_live_state));
        } finally {
            // Reset again in finally, so a failed assertion leaves no held scheduler for the tests
            // after it.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aPlayingLiveIsEnteredOnlyWhenReserved() throws Exception {
        // A live that started 30 minutes ago shows as playing, and tapping it opens the live
        // screen in room O1.
        HistoryLiveActivity today = livesOf(LocalDateTime.now().minusMinutes(30), R.id.history_live_state, "[直播中]");
        tapRow(today, R.id.history_recyclerview, 0);
        assertEquals(LivePlayActivity.class.getName(), nextScreen(today));
        assertEquals("O1", DWLive.getInstance().getRoomInfo().getId());

        // User 2 has not reserved it, so the tap is refused with a toast.
        Screens.logIn(2);
        tapRow(livesOf(LocalDateTime.now().minusMinutes(30), R.id.history_live_state, "[直播中]"), R.id.history_recyclerview, 0);
        awaitToast("对不起，您没有预约无法观看");
    }
}
