package com.talrivel.saas.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.CourseDetailActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.orders.Screens;
import com.talrivel.saas.util.Constant;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** What the course tests share: the user, the main screen's tabs, the course page, rows of lists. */
final class Course {
    private Course() {
    }

    /** The server back to its seed, the user as LoginActivity stores it. */
    static void user(long userId) throws Exception {
        TestSupport.server();
        Screens.logIn(userId);
    }

    static MainActivity main(int tab) {
        MainActivity main = Screens.start(MainActivity.class, (Bundle) null);
        click(main.findViewById(tab));
        return main;
    }

    /** The course page as CourseDetailActivity.start opens it from a list. */
    static CourseDetailActivity detail(int courseId) {
        return Screens.start(CourseDetailActivity.class, course(courseId));
    }

    static Intent course(int courseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class);
        return intent.putExtra(Constant.COURSEID, courseId).putExtra(Constant.COURSE_TYPE_KEY, "VIDEO");
    }

    /** The next screen of that class started (others, such as the permission request, are passed over). */
    static Intent intent(Class<?> screen) throws Exception {
        Intent[] found = new Intent[1];
        TestSupport.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static <A extends Activity> A next(Class<A> screen) throws Exception {
        return Screens.start(screen, intent(screen));
    }

    static View tab(FragmentActivity host, Class<? extends Fragment> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> texts(Activity screen, int listId, int textId) {
        RecyclerView list = screen.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            TextView text = Screens.row(screen, listId, i).findViewById(textId);
            texts.add(text == null ? "" : text.getText().toString());
        }
        return texts;
    }

    /** Waits for the list to show these rows (texts of view textId, "" where a row has none). */
    static void assertRows(Activity screen, int listId, int textId, String... expected) throws Exception {
        try {
            TestSupport.await(() -> texts(screen, listId, textId).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            assertEquals(Arrays.asList(expected), texts(screen, listId, textId));
        }
    }
}
