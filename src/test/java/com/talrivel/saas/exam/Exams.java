/*
 * Shared helpers for the exam tests. setUp resets the server through TestSupport and stores user
 * id 1. start keeps each activity controller so tearDown can destroy it, and next turns the intent
 * a screen launched into the started target screen. The view helpers tap and idle the looper, lay
 * views out at a fixed size so pagers and lists create their pages and rows, and read text. The
 * store helpers call the app's DemoApi synchronously with blockingFirst and read the server's
 * private db field by reflection.
 */
package com.talrivel.saas.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.api.DemoApi;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RetrofitUtil;
import com.talrivel.server.SchoolServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the exam tests share: user 1 logged in, screens as their callers start them, pages, rows, the store. */
final class Exams {
    /**
     * Placeholder passed as the first three arguments of every DemoApi call, where the tests do
     * not check the value.
     */
    static final String IGNORED = "k";
    private static final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Replaced by setUp before each test. Tests lock on it to hold back replies, and stored reads
     * its db field.
     */
    static SchoolServer server;

    private Exams() {
    }

    static void setUp() throws Exception {
        server = TestSupport.server();
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, 1);
    }

    static void tearDown() {
        // Screens are paused, stopped and destroyed in the order they were started; the list is
        // then emptied for the next test.
        started.forEach(c -> c.pause().stop().destroy());
        started.clear();
    }

    static <A extends Activity> A start(Class<A> screen, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    static <A extends Activity> A next(Activity from, Class<A> screen) throws Exception {
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call takes the next
        // started screen. The assertion fails when a different class was launched.
        TestSupport.await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        return start(screen, intent[0]);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searches from the window's decor view, so any view in the activity's window is found.
        return text(screen.getWindow().getDecorView(), id);
    }

    static void awaitText(Activity screen, int id, String expected) throws Exception {
        TestSupport.await(() -> expected.equals(text(screen, id)));
    }

    /** A tap, then the main looper idled (ButterKnife's bindings take no tap until then). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static View lay(View view) {
        // An exact 1080 by 20000 pixel measure followed by a layout makes a ViewPager create its
        // current page's view and a RecyclerView bind its rows. Without it, the page view and the
        // view holders are null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    static ViewPager pager(Activity screen) {
        // Exam screens use exam_viewpager and analysis screens use analysis_viewpager. This picks
        // whichever one the layout contains.
        return screen.findViewById(screen.findViewById(R.id.exam_viewpager) != null ? R.id.exam_viewpager : R.id.analysis_viewpager);
    }

    /** The view of question page i, paged to. */
    static View page(Activity screen, int i) throws Exception {
        ViewPager pager = pager(screen);
        TestSupport.await(() -> pager.getAdapter() != null);
        // Passing false jumps to the page without scrolling. The layout that follows gives that
        // page's fragment its view.
        pager.setCurrentItem(i, false);
        lay(pager);
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** The input at that path of children under the options of page i. */
    static View input(Activity screen, int i, int... path) throws Exception {
        View view = page(screen, i).findViewById(R.id.exam_content_options);
        // Each index goes one level down, so input(exam, 0, 0, 1) is child 1 of child 0 of page
        // 0's options. A non-group along the path throws ClassCastException.
        for (int child : path) {
            view = ((ViewGroup) view).getChildAt(child);
        }
        return view;
    }

    static int count(RecyclerView list) {
        // Counts the BaseQuickAdapter's data list rather than getItemCount, so only data rows are
        // counted. Returns 0 while no adapter is set.
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static View row(RecyclerView list, int i) {
        return ((RecyclerView) lay(list)).findViewHolderForAdapterPosition(i).itemView;
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirm() {
        // Goes through click so the main looper is idled and the dialog's handler runs.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static DemoApi api() {
        return RetrofitUtil.getDemoApi();
    }

    /** Paper examId got and opened by user 1: its exam record id. */
    static int paper(int examId) {
        // An order number of the form examId plus "-EXAM-1" claims the paper for free.
        // startTrueExam then opens a record, and its id is returned.
        api().createFreeOrder(IGNORED, IGNORED, IGNORED, "1", "FREE", examId + "-EXAM-1", "APP").blockingFirst();
        return api().startTrueExam(IGNORED, IGNORED, IGNORED, "1", "" + examId).blockingFirst().getEntity().getExamRecordId();
    }

    /** Saves the answers (in question order) of an open record and hands it in. */
    static void handIn(int recordId, String... answers) {
        for (int i = 0; i < answers.length; i++) {
            // The question id is recordId * 100 + position; for example, the second answer of
            // record 3 goes to question 301. saveExamRecord then hands the record in.
            api().saveQuestionRecord(IGNORED, IGNORED, IGNORED, "1", "" + recordId, "" + (recordId * 100 + i), answers[i]).blockingFirst();
        }
        api().saveExamRecord(IGNORED, IGNORED, IGNORED, "1", "" + recordId, "60", "2").blockingFirst();
    }

    /** A row of a table of the server's store; -1 the last. */
    static JsonObject stored(String table, int index) throws Exception {
        Field db = SchoolServer.class.getDeclaredField("db");
        db.setAccessible(true);
        JsonArray rows = ((JsonObject) db.get(server)).getAsJsonArray(table);
        // A negative index counts from the end, so -1 with 5 rows reads index 4. A positive index
        // is used as it is.
        return rows.get(index < 0 ? rows.size() + index : index).getAsJsonObject();
    }

    /** The saved answer of question i of the last exam record. */
    static String answer(int i) throws Exception {
        // The list field holds one entry per question, in order.
        return stored("exam_records", -1).getAsJsonArray("list").get(i).getAsJsonObject().get("userAnswer").getAsString();
    }
}
