package com.talrivel.saas.sskt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bokecc.ccsskt.example.activity.ValidateActivity;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Base of the room tests: the lesson's room afresh each test (the stand-in keeps its rooms), the join Intent, screens, rows, dialogs. */
abstract class Rooms extends Assert {
    private static final List<ActivityController<?>> started = new ArrayList<>();
    /** The room of the small class 小班口语课 and the accounts the stand-in knows as its teacher, assistant and inspector. */
    static final String ROOM = "S9071", TEACHER = "21", ASSISTANT = "22", INSPECTOR = "23";
    static String room;

    /** The stand-in starts a room afresh when another room was joined last. */
    @Before
    public void newRoom() {
        room = "room" + System.nanoTime();
        other("-", "-");
        room = ROOM;
    }

    @After
    public void finishAll() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        started.clear();
    }

    /** The Intent the small-class detail's join button sends. */
    static Intent join(String userId, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), ValidateActivity.class).putExtra(ValidateActivity.EXTRA_ROOM_ID, room)
                .putExtra(ValidateActivity.EXTRA_USER_ID, userId).putExtra(ValidateActivity.EXTRA_USER_NAME, name);
    }

    /** Joins through ValidateActivity and starts the room screen it opens. */
    static <A extends Activity> A enter(Intent join, Class<A> screen) throws Exception {
        ValidateActivity validate = start(ValidateActivity.class, join);
        click(validate, R.id.sskt_validate_join);
        return next(validate, screen);
    }

    static <A extends Activity> A start(Class<A> screen, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    static <A extends Activity> A next(Activity from, Class<A> screen) throws Exception {
        Intent[] intent = new Intent[1];
        TestSupport.await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        return start(screen, intent[0]);
    }

    static CCAtlasClient client() {
        return CCAtlasClient.getInstance();
    }

    /** Someone joins on his own device (the stand-in's local user is whoever joined last). */
    static void other(String userId, String name) {
        client().join(room, userId, name, new CCAtlasClient.AtlasCallBack<CCUser>() {
            @Override
            public void onSuccess(CCUser user) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
            }
        });
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** A list row, after laying the list out. */
    static View row(View list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(Activity screen, int list, int position, int id) {
        return ((TextView) row(screen.findViewById(list), position).findViewById(id)).getText().toString();
    }

    static void awaitToast(String expected) throws Exception {
        TestSupport.await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    static AlertDialog dialog() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
