/*
 * Robolectric tests that start the app from its launcher intent through SplashActivity into
 * MainActivity, moving the main looper's clock by hand with idleFor so that timed steps happen at
 * chosen moments. The first-install flag in preferences picks the path: unset or true leads to the
 * policy dialog and guide, false to the welcome image. Robolectric only records the activities an
 * activity starts, so each next screen is read from the shadow's started queue and built from that
 * intent. awaitShown polls the fragment manager and the visible texts, and shot renders each stage
 * to a PNG.
 */
package com.talrivel.saas.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.SplashActivity;
import com.talrivel.saas.fragment.ClassFragment;
import com.talrivel.saas.fragment.DiscoverFragment;
import com.talrivel.saas.fragment.MeFragment;
import com.talrivel.saas.main.ExamMainNewFragment;
import com.talrivel.saas.main.StudyNewFragment;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.widget.UserPolicyAndPrivacyDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app started as Android starts it: the manifest's launcher, the splash (policy dialog and guide on the first
 * start, the welcome image later), then MainActivity and its five tabs; a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    /**
     * Runs before each test, so every activity built below finds TestSupport's server already
     * running; the texts asserted on the tabs are server data.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.server();
    }

    @Test
    public void firstStartAgreesThenPagesTheGuideToMain() throws Exception {
        // The flag is not stored yet, so getBoolean falls back to true and the splash shows the
        // policy dialog rather than the welcome image.
        SplashActivity splash = launch();
        AlertDialog dialog = policy(splash);
        // The dialog has its own window, so its decor view is passed to shot to be drawn centred
        // over the dimmed splash.
        shot(splash, "start-1-policy", dialog.getWindow().getDecorView());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idleFor(0) runs the work the click posted without moving the clock; a further second of
        // looper time then passes before the flag and the guide are checked.
        idleFor(0);
        idleFor(1000);
        assertFalse(PreferencesUtils.getBoolean(splash, Constant.FIRSTINSTALL, true));
        assertEquals(View.GONE, splash.findViewById(R.id.splash_welcome_simg).getVisibility());
        RecyclerView guide = splash.findViewById(R.id.splash_viewPager);
        // Three guide pages, each scrolled to and clicked: clicks on pages 0 and 1 must start
        // nothing, while the click on page 2, the last, must start MainActivity and finish the
        // splash, as checked after the loop.
        for (int page = 0; page < 3; page++) {
            guide.scrollToPosition(page);
            // 50 ms of looper time lets the RecyclerView lay the page out, so
            // findViewHolderForAdapterPosition no longer returns null.
            idleFor(50);
            shot(splash, "start-" + (page + 2) + "-guide");
            guide.findViewHolderForAdapterPosition(page).itemView.performClick();
            if (page < 2) {
                assertNull(shadowOf(splash).getNextStartedActivity());
            }
        }
        assertTrue(splash.isFinishing());
        // The intent the splash queued is replayed into a new MainActivity; setup takes it through
        // create, start and resume and makes it visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(splash, MainActivity.class)).setup().get();
        awaitShown(main, StudyNewFragment.class, "Java 零基础入门", "考前直播冲刺", "一小时读懂 Java 面向对象");
        shot(main, "start-5-main");
        // Screens 6 to 8 each scroll the home 1000 px further down before the shot, naming the
        // files start-6 to start-8.
        for (int screen = 6; screen <= 8; screen++) {
            main.findViewById(R.id.observableScrollView).scrollBy(0, 1000);
            idleFor(50);
            shot(main, "start-" + screen + "-main-scrolled");
        }
    }

    @Test
    public void decliningThePolicyLeavesTheAppAndAsksAgainNextTime() throws Exception {
        SplashActivity splash = launch();
        // Declining must finish the splash, leave the flag at its default true so the dialog comes
        // back on the next start, and start nothing.
        policy(splash).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertTrue(splash.isFinishing());
        assertTrue(PreferencesUtils.getBoolean(splash, Constant.FIRSTINSTALL, true));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void returningStartShowsTheWelcomeThenMain() throws Exception {
        returningStart();
    }

    @Test
    public void aLaunchOverTheRunningAppOnlyClosesItsSplash() throws Exception {
        // With the flag false and the splash not the task root, 1.5 s passes, more than the 1.3 s
        // welcome delay, yet the splash must finish without starting MainActivity.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), Constant.FIRSTINSTALL, false);
        SplashActivity splash = launch(false);
        idleFor(1500);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theFiveTabsShowTheirPagesWithServerData() throws Exception {
        // User id 1 is stored before the start, so the home tab also shows that user's last lesson
        // and unread count, which the extra texts below check.
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
        MainActivity main = returningStart();
        awaitShown(main, StudyNewFragment.class, "Java 零基础入门", "考前直播冲刺", "一小时读懂 Java 面向对象", "1.2 第一个程序", "3");
        shot(main, "tab-1");
        // Each tab is picked by clicking its bottom-bar item; awaitShown then needs the given
        // class to be the only fragment on show, so a tab left visible fails the test.
        main.findViewById(R.id.main_two_lin).performClick();
        awaitShown(main, DiscoverFragment.class, "发现");
        shot(main, "tab-2");
        main.findViewById(R.id.main_three_lin).performClick();
        awaitShown(main, ExamMainNewFragment.class, "正确率");
        shot(main, "tab-3");
        main.findViewById(R.id.main_four_lin).performClick();
        awaitShown(main, ClassFragment.class, "Java 基础一班", "考研英语冲刺班");
        shot(main, "tab-4");
        main.findViewById(R.id.main_five_lin).performClick();
        awaitShown(main, MeFragment.class, "学员小李", "好好学习");
        shot(main, "tab-5");
        // Going back to the first tab checks that a fragment already created is shown again with
        // its texts.
        main.findViewById(R.id.main_one_lin).performClick();
        awaitShown(main, StudyNewFragment.class, "Java 零基础入门");
    }

    @Test
    public void twoBacksWithinTwoSecondsLeaveTheApp() throws Exception {
        MainActivity main = returningStart();
        // The first back only shows the leave toast.
        back(main);
        assertEquals("再按一次离开示例学堂", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // MainActivity reads the wall clock
        // Sleeping 2.1 s, past the two-second window, makes this back a first press again: a
        // second toast and no finish; the next back, within the window, finishes the activity.
        back(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    /** The manifest's launcher activity, started with the intent the home screen sends. */
    private static SplashActivity launch() throws Exception {
        return launch(true);
    }

    /**
     * taskRoot is set on the shadow before setup, so whatever the splash checks while being
     * created already sees the chosen value.
     */
    private static SplashActivity launch(boolean taskRoot) throws Exception {
        // The intent comes from the package manager, so the assertion below also proves the
        // manifest names SplashActivity as the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher);
        shadowOf(splash.get()).setIsTaskRoot(taskRoot);
        splash.setup();
        // Runs what setup posted, such as the policy dialog fragment's commit, without advancing
        // the clock.
        idleFor(0);
        return splash.get();
    }

    /** A start after the policy was agreed to: the welcome image, and MainActivity 1.3 s later. */
    private static MainActivity returningStart() throws Exception {
        // Stored before the launch so the splash takes the returning path.
        PreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), Constant.FIRSTINSTALL, false);
        SplashActivity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_welcome_simg).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.splash_viewPager).getVisibility());
        // The 1.3 s delay is bracketed on both sides: nothing is started at 1200 ms, MainActivity
        // is started and the splash finishing at 1300 ms, so changing the delay breaks one of the
        // two checks.
        idleFor(1200);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(100);
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(MainActivity.class, started(splash, MainActivity.class)).setup().get();
    }

    private static AlertDialog policy(SplashActivity splash) {
        // The dialog fragment is found by its tag; if none is shown, getDialog is called on null
        // and the test ends in a NullPointerException.
        return (AlertDialog) ((UserPolicyAndPrivacyDialog) splash.getSupportFragmentManager()
                .findFragmentByTag("UserPolicyAndPrivacyDialog")).getDialog();
    }

    private static Intent started(Activity from, Class<?> screen) {
        // Pops the next started intent, so each call consumes one; if nothing was started the
        // intent is null and getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until the one tab on show is of that class and shows those texts. */
    private static void awaitShown(MainActivity main, Class<?> tab, String... texts) throws Exception {
        // The check passed to TestSupport.await fails while any added, unhidden fragment with a
        // view is of another class, so both a switch that has not happened and two tabs on show
        // keep it false.
        TestSupport.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isAdded() && !f.isHidden() && f.getView() != null && f.getClass() != tab) {
                    return false;
                }
            }
            // Every visible TextView under the fragment container is joined with newlines, and an
            // expected text need only occur as a substring: "3" is met by any visible text
            // containing that digit.
            StringBuilder shown = new StringBuilder();
            collect(main.findViewById(R.id.main_fragment), shown);
            for (String text : texts) {
                if (shown.indexOf(text) < 0) {
                    return false;
                }
            }
            return true;
        });
        // 50 ms more lets pending layout run before the caller takes a shot.
        idleFor(50);
    }

    private static void back(Activity a) {
        // Android's default back handling starts tracking on the down event and acts on the up
        // event, so both are sent.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static void collect(View v, StringBuilder into) {
        // A view that is not VISIBLE is skipped with its whole subtree, so texts inside GONE or
        // INVISIBLE sections never count as shown.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            into.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    private static void idleFor(long ms) {
        // Advances the main looper's clock by ms and runs each task due by then; 0 runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Draws the window (and the dialog windows over it, centred and dimmed behind) to screens/name.png. */
    private static void shot(Activity a, String name, View... over) throws Exception {
        View decor = a.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; at the configured xhdpi (2 px per dp) a
        // 360 by 640 dp screen gives at most 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (View v : over) {
            // Each overlaid window first dims everything drawn so far with black at alpha 0x99
            // (153 of 255, about 60%), then is drawn centred: a 600 px wide dialog on a 720 px
            // bitmap is shifted right by 60 px.
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - v.getWidth()) / 2f, (bitmap.getHeight() - v.getHeight()) / 2f);
            v.draw(canvas);
        }
        // <build dir>/test-classes/com/android/tools/test_config.properties -> <build dir>/screens
        File dir = new File(AppStartTest.class.getResource("/com/android/tools/test_config.properties").toURI());
        // Five parents climb from the properties file past tools, android, com and test-classes to
        // the build directory.
        for (int up = 0; up < 5; up++) {
            dir = dir.getParentFile();
        }
        dir = new File(dir, "screens");
        // mkdirs also succeeds quietly on an existing directory; its result is not checked, so a
        // directory that could not be made shows up only when the stream opens.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // compress returns false when the PNG could not be written, which fails the test.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
