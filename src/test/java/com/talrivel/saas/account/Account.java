/*
 * Abstract Robolectric base for the account tests. It resets the test server before each test and
 * finishes every screen after it. Its static helpers read the server's JSON store by reflection,
 * type into fields, request and enter verification codes, answer dialogs, hand activity results
 * back by hand and advance the main looper.
 */
package com.talrivel.saas.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.*;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.orders.Screens;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.server.SchoolServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** Base of the account tests: the server's store and codes, typing, dialogs, results. */
@RunWith(RobolectricTestRunner.class)
public abstract class Account {
    @Before
    public void resetServer() throws Exception {
        TestSupport.server();
    }

    @After
    public void finishScreens() {
        Screens.finishAll();
    }

    static <A extends Activity> A open(Class<A> screen) {
        return Screens.start(screen, (Bundle) null);
    }

    /**
     * Reads the server's private db field by reflection and returns that object itself, so tests
     * can inspect the store and edit it in place.
     */
    public static JsonObject db() throws Exception {
        Field db = SchoolServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return (JsonObject) db.get(SchoolServer.start());
    }

    /** A field of the user at that place (0: 学员小李, 1: the QQ user, 2-4: the small classes' staff, 5: a new one). */
    static String user(int index, String field) throws Exception {
        // toString gives the JSON form, so every double quote is removed to compare plain text: an
        // array reads as [1,5] and an empty object as {}.
        return db().getAsJsonArray("users").get(index).getAsJsonObject().get(field).toString().replace("\"", "");
    }

    static long userId() {
        return PreferencesUtils.getLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Has a code sent to that phone / email (its countdown starts) and types it. */
    static void code(Activity screen, int get, String to, int codeField) throws Exception {
        Screens.click(screen, get);
        // Waiting for the get button to disable shows that the request went through and the
        // countdown began, before the code is looked up on the server.
        TestSupport.await(() -> !screen.findViewById(get).isEnabled());
        type(screen, codeField, SchoolServer.start().codeSentTo(to));
    }

    /** Confirms the pop shown last, with the password it asks. */
    static void confirm(String password) {
        Dialog pop = ShadowDialog.getLatestDialog();
        if (password != null) {
            ((EditText) pop.findViewById(R.id.pop_pwd)).setText(password);
        }
        pop.findViewById(R.id.pop_confirm).performClick();
        // idle(0) runs only what is already due on the main looper, such as the click's follow-up
        // work, without moving the clock.
        idle(0);
    }

    static void yes() {
        Screens.dialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    /** Starts what was started for a result; giveResult hands the result back. */
    static <A extends Activity> A forResult(Activity from, Class<A> screen) throws Exception {
        IntentForResult[] started = new IntentForResult[1];
        TestSupport.await(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        // The same start also sits in the plain started-activity queue; taking it off keeps a
        // later opened call from reading this one.
        shadowOf(from).getNextStartedActivity();
        return Screens.start(screen, started[0].intent);
    }

    static void giveResult(Activity from, Activity screen) throws Exception {
        // The result code and intent are read only after the screen finishes, when they are final.
        TestSupport.await(screen::isFinishing);
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    static void idle(int seconds) {
        // Moves the looper clock forward by that many seconds and runs everything that falls due,
        // for example one second of a code countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void opened(Activity from, Class<?> screen) throws Exception {
        Intent[] intent = new Intent[1];
        TestSupport.await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
    }

    /** Clicks the subject at that place once it shows that name. */
    static void pick(Activity screen, int position, String name) throws Exception {
        // Rows load asynchronously. It waits until the list has a row at that position and the
        // row's subject name matches, because a list refreshed after an earlier pick would
        // otherwise be clicked too soon.
        TestSupport.await(() -> Screens.count(screen.findViewById(R.id.guide_lesson_list)) > position
                && name.equals(Screens.rowText(screen, R.id.guide_lesson_list, position, R.id.guide_subject_name)));
        Screens.row(screen, R.id.guide_lesson_list, position).performClick();
    }
}
