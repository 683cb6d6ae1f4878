/*
 * Checks the course and free-live tabs of MyCourseAct against live server responses. Each test
 * posts to the endpoints through Study.post, takes the expected names and totals from the JSON
 * entity, and then waits for the recycler to match. fragment reaches into the study fragment's
 * child fragments so that load-more can be driven directly. When a signed-out user or one without
 * courses opens the screen, it shows recommendations with an extra row at position 0. User 99 ends
 * in the expired-login dialog.
 */
package com.talrivel.saas.download;

import static com.talrivel.saas.download.Study.awaitCount;
import static com.talrivel.saas.download.Study.click;
import static com.talrivel.saas.download.Study.count;
import static com.talrivel.saas.download.Study.find;
import static com.talrivel.saas.download.Study.nextIntent;
import static com.talrivel.saas.download.Study.post;
import static com.talrivel.saas.download.Study.row;
import static com.talrivel.saas.download.Study.start;
import static com.talrivel.saas.download.Study.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.CourseDetailActivity;
import com.talrivel.saas.activity.HistoryLiveActivity;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.MyCourseAct;
import com.talrivel.saas.fragment.MyCourseFragment;
import com.talrivel.saas.main.ClassroomLiveDetailActivity;
import com.talrivel.saas.main.LiveDetailNewAct;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/** My study's course tab: bought courses paged, recommendations when signed out or without courses, expired login. */
@RunWith(RobolectricTestRunner.class)
public class MyStudyTest {
    private static final int LIST = R.id.mycourse_recycler;

    @After
    public void tearDown() throws Exception {
        Study.tearDown();
    }

    /** MeFragment's "my courses" entry: MyCourseAct without extras. */
    private MyCourseAct myStudy() {
        return start(MyCourseAct.class, (Bundle) null);
    }

    static <F> F fragment(FragmentActivity host, Class<F> type) {
        // The container holds the study fragment, and the tab fragments live in that fragment's
        // child manager, one level down.
        Fragment study = host.getSupportFragmentManager().findFragmentById(R.id.my_course_container);
        // Returns the first child of the requested type, or null when none matches.
        for (Fragment f : study.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static String name(MyCourseAct act, int position) {
        // Bought rows and recommended rows both use the recommend_course_name field.
        return text(row(act, LIST, position), R.id.recommend_course_name);
    }

    @Test
    public void boughtCoursesArePagedAndOpenTheirPages() throws Exception {
        Study.setUp(1);
        // Page 1 of the bought list supplies the expected first rows and the overall total.
        JsonObject page1 = post("api/course/myCourseList", "userId=1&currentPage=1").getAsJsonObject("entity");
        JsonArray list = page1.getAsJsonArray("list");
        int total = page1.get("totalResultSize").getAsInt();
        MyCourseAct act = myStudy();
        awaitCount(act, LIST, list.size());
        for (int i = 0; i < list.size(); i++) {
            // Each row must show course.courseName from the same index, so the order is checked as
            // well.
            assertEquals(list.get(i).getAsJsonObject().getAsJsonObject("course").get("courseName").getAsString(), name(act, i));
        }
        MyCourseFragment courses = fragment(act, MyCourseFragment.class);
        // A single load-more call is expected to return true and to bring the list from page 1 up
        // to the full total.
        assertTrue(courses.onBGARefreshLayoutBeginLoadingMore(null));
        awaitCount(act, LIST, total);

        // back on the screen: page 1 again, not the last page appended once more
        Study.controllerOf(act).pause().resume();
        // Pausing and resuming the screen reloads page 1, so the count falls back to the size of
        // the first page.
        awaitCount(act, LIST, list.size());
        assertTrue(courses.onBGARefreshLayoutBeginLoadingMore(null));
        awaitCount(act, LIST, total);
        // Once everything is loaded, load-more must report false; the test waits for this rather
        // than checking once.
        TestSupport.await(() -> !courses.onBGARefreshLayoutBeginLoadingMore(null));
        assertEquals(total, count(act, LIST));
        // each course once, though paid both in the seed and through an order
        Set<String> names = new HashSet<>();
        for (int i = 0; i < total; i++) {
            // add returns false for a repeated name, and the name is then the failure message.
            assertTrue(name(act, i), names.add(name(act, i)));
        }

        click(row(act, LIST, find(act, LIST, R.id.recommend_course_name, "Java 零基础入门")));
        Intent detail = nextIntent(act, CourseDetailActivity.class);
        assertEquals(901, detail.getIntExtra(Constant.COURSEID, 0));
        // The order number and course type of the bought record are passed to the detail screen.
        assertEquals("DL202403010001", detail.getStringExtra(Constant.ORDER_NUM_KEY));
        assertEquals("VIDEO", detail.getStringExtra(Constant.COURSE_TYPE_KEY));
        click(row(act, LIST, find(act, LIST, R.id.recommend_course_name, "考前直播冲刺")));
        // Live courses open LiveDetailNewAct and classroom lives open ClassroomLiveDetailActivity,
        // each receiving the course id.
        assertEquals(906, nextIntent(act, LiveDetailNewAct.class).getIntExtra(Constant.COURSEID, 0));
        click(row(act, LIST, find(act, LIST, R.id.recommend_course_name, "小班口语课")));
        assertEquals(907, nextIntent(act, ClassroomLiveDetailActivity.class).getIntExtra(Constant.COURSEID, 0));
        // a bought course the school no longer has
        click(row(act, LIST, find(act, LIST, R.id.recommend_course_name, "无效课程")));
        // Clicking a bought course the school no longer has shows the invalid-course toast and
        // opens nothing.
        assertEquals("该课程为无效课程!", ShadowToast.getTextOfLatestToast());
    }

    private JsonArray showsRecommendationsOf(MyCourseAct act, String userId) throws Exception {
        // The recommendations the server returns for this user id become the expected list.
        JsonArray recommended = post("api/course/queryRecommendedCourseList", "userId=" + userId)
                .getAsJsonObject("entity").getAsJsonArray("courseMapList");
        // One extra row sits at position 0, ahead of the recommendations; hence size + 1 here and
        // i + 1 below.
        awaitCount(act, LIST, recommended.size() + 1);
        for (int i = 0; i < recommended.size(); i++) {
            assertEquals(recommended.get(i).getAsJsonObject().get("courseName").getAsString(), name(act, i + 1));
        }
        return recommended;
    }

    @Test
    public void signedOutSeesRecommendationsAndIsSentToLogIn() throws Exception {
        // USERDEFAULTID gives the signed-out case, and the expected recommendations are fetched
        // for user id 0.
        Study.setUp(Constant.USERDEFAULTID);
        MyCourseAct act = myStudy();
        JsonObject first = showsRecommendationsOf(act, "0").get(0).getAsJsonObject();
        // Row 1 is the first recommendation, so its id must reach the detail screen.
        click(row(act, LIST, 1));
        assertEquals(first.get("id").getAsInt(), nextIntent(act, CourseDetailActivity.class).getIntExtra(Constant.COURSEID, 0));
        // The buy button on row 0 sends the signed-out user to LoginActivity.
        click(row(act, LIST, 0).findViewById(R.id.mycourse_choose_buy));
        nextIntent(act, LoginActivity.class);
    }

    @Test
    public void aUserWithoutCoursesSeesRecommendations() throws Exception {
        Study.setUp(2); // the QQ user holds no course
        showsRecommendationsOf(myStudy(), "2");
    }

    @Test
    public void theFreeLiveTabShowsTodaysOpenLives() throws Exception {
        Study.setUp(1);
        Calendar today = Calendar.getInstance();
        // Queries today's open lives. Calendar months start at 0, so March gives 2 + 1 = 3.
        JsonArray lives = post("api/openCourse/queryOpenList", "year=" + today.get(Calendar.YEAR) + "&month=" + (today.get(Calendar.MONTH) + 1)
                + "&date=" + today.get(Calendar.DAY_OF_MONTH) + "&userId=1&currentPage=1").getAsJsonObject("entity").getAsJsonArray("list");
        // At least one live today is required; otherwise the row comparison below would have
        // nothing to check.
        assertTrue(lives.size() > 0);
        MyCourseAct act = myStudy();
        ((ViewPager) act.findViewById(R.id.study_viewpager)).setCurrentItem(2);
        // Pager index 2 is the free live tab, and its week header must be visible.
        assertEquals(View.VISIBLE, act.findViewById(R.id.week_rl).getVisibility());
        // the rows and the load-more footer
        TestSupport.await(() -> count(act, R.id.free_live_list) > lives.size());
        assertEquals(lives.get(0).getAsJsonObject().get("name").getAsString(), text(row(act, R.id.free_live_list, 0), R.id.history_live_name));
        click(row(act, R.id.free_live_list, 0));
        // The history screen receives today's day of month as the Day extra.
        assertEquals(today.get(Calendar.DAY_OF_MONTH), nextIntent(act, HistoryLiveActivity.class).getIntExtra("Day", 0));
    }

    @Test
    public void anExpiredLoginAsksToLogInAgain() throws Exception {
        Study.setUp(99);
        myStudy();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The dialog shows the expired-login message.
        assertEquals("登录已失效，请重新登录", message.getText().toString());
        // The stored user id falls back to USERDEFAULTID.
        assertEquals(Constant.USERDEFAULTID, PreferencesUtils.getLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY));
    }
}
