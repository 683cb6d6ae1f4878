/*
 * Shares test helpers for driving activities under Robolectric: storing the logged-in user,
 * starting screens with the intent their callers use, following started intents, reading views and
 * list rows, paging a refresh layout, and reading toasts and dialogs. start registers each
 * controller in one static list; next and controllerOf rely on it, and finishAll destroys and
 * clears it, so finishAll must run after every test. Polling waits go through TestSupport.await,
 * and several helpers idle the main looper so posted work has run before views are read.
 */
package com.talrivel.saas.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.TestSupport;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the order and promoter tests share: the logged-in user, screens started as their callers start them, rows, dialogs. */
public final class Screens {
    /**
     * Static, so it holds every screen started since the last finishAll, across tests in the same
     * run.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private Screens() {
    }

    /** What LoginActivity stores for a user. */
    public static void logIn(long userId) {
        // Writes the user id under USERIDKEY in the application's preferences.
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, userId);
    }

    public static <A extends Activity> A start(Class<A> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A null Bundle adds no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Goes through the Intent overload so the screen is registered.
        return start(screen, intent);
    }

    public static <A extends Activity> A start(Class<A> screen, Intent intent) {
        // setup() takes the screen through create, start, post-create, resume and visible before
        // it is returned.
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The screen the activity started last, started with that intent. */
    public static <A extends Activity> A next(Activity from, Class<A> screen) throws Exception {
        // A one-element array lets the lambda hand back the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the poll keeps the first
        // non-null one.
        TestSupport.await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        return start(screen, intent[0]);
    }

    /**
     * Matches by identity among registered controllers; gives null for a screen not started here.
     */
    public static ActivityController<?> controllerOf(Activity screen) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == screen) {
                return controller;
            }
        }
        return null;
    }

    /** Destroys the started screens (they leave EventBus), after each test. */
    public static void finishAll() {
        for (ActivityController<?> controller : started) {
            // Lifecycle order is pause, stop, then destroy.
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void awaitText(Activity screen, int id, String expected) throws Exception {
        TestSupport.await(() -> expected.equals(text(screen, id)));
    }

    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper runs what the click posted, so toasts and dialogs are up on
        // return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int count(RecyclerView list) {
        // A list without an adapter counts as 0, so awaitCount can poll before the adapter is set.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    public static void awaitCount(Activity screen, int listId, int expected) throws Exception {
        TestSupport.await(() -> count(screen.findViewById(listId)) == expected);
    }

    /** Pulls up (load more) until the screen takes no further page; gives the rows then. */
    public static int pageToTheEnd(Activity screen, int refreshId, int listId) throws Exception {
        BGARefreshLayout refresh = screen.findViewById(refreshId);
        // At most 10 pulls, so a list that keeps taking pages returns its count after 10 loads.
        for (int pulls = 0; pulls < 10; pulls++) {
            refresh.beginLoadingMore();
            // If the layout did not enter load-more, the screen took no further page and paging
            // has ended.
            if (!refresh.isLoadingMore()) {
                break;
            }
            awaitLoadingEnds(refresh);
        }
        return count(screen.findViewById(listId));
    }

    /** Waits until the layout ends a load-more: it does so 300 ms after the screen ends it. */
    public static void awaitLoadingEnds(BGARefreshLayout refresh) throws Exception {
        TestSupport.await(() -> {
            // Each poll moves the main looper clock on 100 ms, so the 300 ms delay passes after
            // about three polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !refresh.isLoadingMore();
        });
    }

    /** The view of a row, after laying the list out. */
    public static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // Exact 1080 by 20000 pixel bounds lay out enough rows to get view holders; only rows
        // fitting in that height have one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String rowText(Activity screen, int listId, int position, int id) {
        return ((TextView) row(screen, listId, position).findViewById(id)).getText().toString();
    }

    public static String toast() {
        // The text of the latest toast, or null if none was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text has been shown. */
    public static void awaitToast(String expected) throws Exception {
        // Matches any toast shown so far, not only the latest.
        TestSupport.await(() -> ShadowToast.showedToast(expected));
    }

    /** The dialog shown last (support AlertDialogs included). */
    public static android.support.v7.app.AlertDialog dialog() {
        // Idling first lets a pending show run; the cast assumes a support AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
    }
}
