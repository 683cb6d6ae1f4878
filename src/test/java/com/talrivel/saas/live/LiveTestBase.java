package com.talrivel.saas.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.orders.Screens;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.server.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the live tests share: the seed user signed in, screens opened with a course id, list columns, time, the store. */
@RunWith(RobolectricTestRunner.class)
public abstract class LiveTestBase {
    /** What LoginActivity stores for the seed user 学员小李. */
    @Before
    public void logIn() throws Exception {
        TestSupport.server();
        Screens.logIn(1);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), Constant.USER_NAME_KEY, "学员小李");
    }

    @After
    public void tearDown() {
        Screens.finishAll();
    }

    /** The screen opened as the lists open a course: int extra "courseId". */
    static <A extends Activity> A open(Class<A> screen, int courseId) {
        return start(screen, new Intent().putExtra("courseId", courseId));
    }

    static <A extends Activity> A start(Class<A> screen, Intent intent) {
        return Screens.start(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    /** The texts of that view in the list's rows, after laying it out (a shown footer asks for the next page). */
    static String column(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts.toString();
    }

    static void awaitColumn(View root, int listId, int id, String expected) throws Exception {
        RecyclerView list = root.findViewById(listId);
        try {
            TestSupport.await(() -> expected.equals(column(list, id)));
        } catch (AssertionError e) {
            assertEquals(expected, column(list, id));
        }
    }

    /** Taps the row at that position of the list. */
    static void tapRow(Activity screen, int listId, int position) {
        ((RecyclerView) screen.findViewById(listId)).getChildAt(position).performClick();
    }

    /** Shows that tab of a detail screen; gives its fragment's view. */
    static View tab(Activity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.live_detail_viewpager);
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Copies the link of the share dialog shown last; gives what the clipboard holds. */
    static String shared() {
        ShadowDialog.getLatestDialog().findViewById(R.id.share_copy).performClick();
        return String.valueOf(((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText());
    }

    static Intent nextIntent(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        TestSupport.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    static String nextScreen(Activity from) throws Exception {
        return nextIntent(from).getComponent().getClassName();
    }

    static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits until the server's table holds a row with all these fields, written name:value (quotes left out). */
    public static void awaitStored(String table, String... fields) throws Exception {
        SchoolServer server = SchoolServer.start();
        Field db = SchoolServer.class.getDeclaredField("db");
        db.setAccessible(true);
        TestSupport.await(() -> {
            String rows;
            synchronized (server) {
                rows = String.valueOf(((JsonObject) db.get(server)).get(table));
            }
            for (String row : rows.replace("\"", "").split("\\},\\{")) {
                String r = "," + row.replaceAll("[\\[\\]{}]", ",") + ",";
                if (Arrays.stream(fields).allMatch(f -> r.contains("," + f + ","))) {
                    return true;
                }
            }
            return false;
        });
    }
}
