/*
 * Robolectric tests of the classes tab and of one class's page, run against the local test server
 * using the helpers in Community. They cover paging, search and joining from the tab. They check
 * that the My list pages to an end when the server's membership table is changed between pages.
 * They also open a class page from a course's interactive tab and check the refusals the server
 * gives on join, including for a logged-out user and an unknown class.
 */
package com.talrivel.saas.community;

import static com.talrivel.saas.TestSupport.await;
import static com.talrivel.saas.community.Community.count;
import static com.talrivel.saas.community.Community.host;
import static com.talrivel.saas.community.Community.next;
import static com.talrivel.saas.community.Community.row;
import static com.talrivel.saas.community.Community.start;
import static com.talrivel.saas.community.Community.text;
import static com.talrivel.saas.orders.Screens.awaitLoadingEnds;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.LoginActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.fragment.ClassFragment;
import com.talrivel.saas.fragment.LiveInteractiveFragment;
import com.talrivel.saas.main.ClassroomLiveInteractiveFragment;
import com.talrivel.saas.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

/** The classes tab (all, search, join, my classes) and one class's page. */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {

    /**
     * Runs before each test: TestSupport.server() first, then Community.logIn(), which re-arms
     * ButterKnife's click debounce and stores user 1 in preferences.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        Community.logIn();
    }

    @Test
    public void browseSearchAndJoinFromTheClassesTab() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The class list exists only once the classes tab has inflated, which is why the next line
        // waits for the view to be non-null.
        main.findViewById(R.id.main_four_lin).performClick();
        await(() -> main.findViewById(R.id.class_all_list) != null);
        RecyclerView all = main.findViewById(R.id.class_all_list);
        // The first page holds 10 rows and loading more adds 2, so the seed lists 12 classes in
        // all.
        await(() -> count(all) == 10);
        ((BGARefreshLayout) main.findViewById(R.id.class_all_refresh)).beginLoadingMore();
        await(() -> count(all) == 12);

        ((EditText) main.findViewById(R.id.class_search_edt)).setText("高数");
        main.findViewById(R.id.class_search_btn).performClick();
        await(() -> count(all) == 1);
        // Before joining, the class shows 0名学员; after joining it is listed under My with 1名学员, so
        // the join raised the count by one.
        assertEquals("0名学员", text(row(all, 0), R.id.class_item_info));
        row(all, 0).findViewById(R.id.class_item_join).performClick();
        // The toast can come after the click returns, so the test polls for it.
        await(() -> "加入班级成功".equals(ShadowToast.getTextOfLatestToast()));

        main.findViewById(R.id.class_tab_my).performClick();
        await(() -> main.findViewById(R.id.class_my_list) != null);
        RecyclerView mine = main.findViewById(R.id.class_my_list);
        // Two rows: the class just joined, which is listed first, and one other membership the
        // user already had.
        await(() -> count(mine) == 2);
        assertEquals("高数打卡班", text(row(mine, 0), R.id.class_item_name));
        assertEquals("1名学员", text(row(mine, 0), R.id.class_item_info));
    }

    /** My classes fill two pages; when the second is empty by the time it is asked for, paging just ends. */
    @Test
    public void myClassesEndQuietlyOnAnEmptyLaterPage() throws Exception {
        // table reads the server's live array through reflection, so the rows added here change
        // what the server answers. If the table is missing, a detached empty array is returned and
        // edits to it reach nothing.
        JsonArray members = Community.table(TestSupport.server(), "cmClassMembers");
        // Adds ten memberships for user 1, with class ids 2 to 11 and row ids 102 to 111.
        for (int classId = 2; classId <= 11; classId++) {
            JsonObject member = new JsonObject();
            member.addProperty("id", 100 + classId);
            member.addProperty("classId", classId);
            member.addProperty("userId", 1);
            members.add(member);
        }
        AppCompatActivity tab = host(new ClassFragment(), null);
        tab.findViewById(R.id.class_tab_my).performClick();
        await(() -> tab.findViewById(R.id.class_my_list) != null);
        RecyclerView mine = tab.findViewById(R.id.class_my_list);
        await(() -> count(mine) == 10);
        // With the user's existing membership, the 11 rows fill one page of 10 and a second of 1.
        // Removing one row before the second page is requested leaves that page empty.
        members.remove(members.size() - 1);
        // Cleared so that any toast seen afterwards can only come from loading more.
        ShadowToast.reset();
        BGARefreshLayout refresh = tab.findViewById(R.id.class_my_refresh);
        refresh.beginLoadingMore();
        awaitLoadingEnds(refresh);
        // An empty later page raises no message and leaves the 10 rows already shown.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(10, count(mine));
    }

    @Test
    public void classPageFromACoursesInteractiveTab() throws Exception {
        Bundle args = new Bundle();
        // Course 901 of type SMALL, with isLive set, is the course whose interactive tab lists two
        // classes.
        args.putLong(Constant.COURSEID, 901);
        args.putString(Constant.COURSE_TYPE_KEY, "SMALL");
        args.putBoolean("isLive", true);
        AppCompatActivity course = host(new ClassroomLiveInteractiveFragment(), args);
        RecyclerView bound = course.findViewById(R.id.live_class_list_view);
        await(() -> count(bound) == 2);
        row(bound, 0).performClick();
        ClassDetailsActivity details = next(course, ClassDetailsActivity.class);

        RecyclerView topics = details.findViewById(R.id.class_details_topics);
        await(() -> count(topics) == 2);
        assertEquals("2名学员", text(details, R.id.class_details_info));
        assertEquals("已加入", text(details, R.id.class_details_join));
        // A class the user already belongs to shows 已加入 with the join button disabled.
        assertFalse(details.findViewById(R.id.class_details_join).isEnabled());
        assertEquals("第三章作业怎么做", text(row(topics, 0), R.id.topic_item_title));
        // The linked course name is filled in after the class details, so the test waits for it
        // separately.
        await(() -> text(details, R.id.class_details_course).equals("关联课程：Java 零基础入门"));

        // The classes that live courses list name those courses too.
        ClassDetailsActivity live = firstClassOf(new LiveInteractiveFragment(), 906, "LIVE");
        await(() -> text(live, R.id.class_details_course).equals("关联课程：考前直播冲刺"));
        ClassDetailsActivity small = firstClassOf(new ClassroomLiveInteractiveFragment(), 907, "SMALL");
        await(() -> text(small, R.id.class_details_course).equals("关联课程：小班口语课"));
    }

    /** The page of the one class that the course's interactive tab lists. */
    private static ClassDetailsActivity firstClassOf(Fragment tab, long courseId, String type) throws Exception {
        // Builds the same arguments the interactive tabs read and expects the given course to list
        // exactly one class.
        Bundle args = new Bundle();
        args.putLong(Constant.COURSEID, courseId);
        args.putString(Constant.COURSE_TYPE_KEY, type);
        args.putBoolean("isLive", true);
        AppCompatActivity course = host(tab, args);
        RecyclerView bound = course.findViewById(R.id.live_class_list_view);
        await(() -> count(bound) == 1);
        row(bound, 0).performClick();
        return next(course, ClassDetailsActivity.class);
    }

    /** The server refuses a full class and a second class of the same course; the page says why. */
    @Test
    public void joinRefusals() throws Exception {
        // join returns the toast the server's refusal produced: class 3 is full, and class 2
        // shares a course with a class the user has already joined.
        assertEquals("满班班级，无法再加入学员", join("3"));
        assertEquals("已加入同课程其他班级", join("2"));

        // logOut stores the default user id, so the join click below starts LoginActivity instead
        // of sending a request.
        Community.logOut();
        ClassDetailsActivity details = start(ClassDetailsActivity.class, classIntent("4"));
        details.findViewById(R.id.class_details_join).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownClassShowsTheServersMessage() throws Exception {
        // Id 99 is not in the server's store, so the page shows the server's message.
        start(ClassDetailsActivity.class, classIntent("99"));
        await(() -> "班级不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The class id is passed as a String extra; the name is fixed because these tests do not check
     * it.
     */
    private static Intent classIntent(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassDetailsActivity.class);
        intent.putExtra(Constant.CLASS_ID_KEY, id);
        intent.putExtra(Constant.CLASS_NAME, "班级");
        return intent;
    }

    private static String join(String classId) throws Exception {
        ClassDetailsActivity details = start(ClassDetailsActivity.class, classIntent(classId));
        // Waits until the details have loaded and the button reads 加入班级, so the click is not lost
        // on a page that is still loading.
        await(() -> text(details, R.id.class_details_join).equals("加入班级"));
        // Cleared so that the wait below sees only the toast of this click.
        ShadowToast.reset();
        details.findViewById(R.id.class_details_join).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
