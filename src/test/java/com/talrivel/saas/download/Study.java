/*
 * Shared helpers for the download tests. setUp resets the server through TestSupport, stores the
 * user id in preferences and stops the download service. Every screen opened by start is kept in
 * the started list. tearDown first waits until no stored download has status 3, then destroys
 * those screens and empties the list. The UI helpers tap views and idle the main looper, lay a
 * RecyclerView out at a fixed size to reach its rows, and search view trees for text. The download
 * helpers read the greenDAO store, load a course directory through the presenter, drive
 * DownloadSelectActivity, and fetch bytes straight from the server over HTTP.
 */
package com.talrivel.saas.download;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.DownloadSelectActivity;
import com.talrivel.saas.binder.DownloadBinder;
import com.talrivel.saas.contract.DownloadedNewContract;
import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.presenter.DownloadedNewPresenter;
import com.talrivel.saas.service.ImplDownloadService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.server.SchoolServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** What the study and download tests share: the user, screens as their callers start them, rows, downloads. */
final class Study {
    /**
     * Every controller built by start is appended here, and only tearDown empties it. controllerOf
     * searches only this list, so a screen created any other way is not found. Being static, it
     * carries over between tests unless tearDown runs after each one.
     */
    static final List<ActivityController<?>> started = new ArrayList<>();

    private Study() {
    }

    /** Server back to its seed, user logged in as LoginActivity stores it (-1: signed out), a new download service. */
    static SchoolServer setUp(long userId) throws Exception {
        SchoolServer server = TestSupport.server();
        PreferencesUtils.putLong(RuntimeEnvironment.getApplication(), Constant.USERIDKEY, userId);
        DownloadBinder.getInstance(RuntimeEnvironment.getApplication()).stopService();
        return server;
    }

    /** Destroys the started screens and waits for downloads still running. */
    static void tearDown() throws Exception {
        // Status 3 is the state treated as still running. The await polls until no stored row has
        // it, so screens are not destroyed while a download is writing.
        TestSupport.await(() -> {
            for (OwnDownloadInfo info : all()) {
                if (info.getStatus() == 3) {
                    return false;
                }
            }
            return true;
        });
        // Each controller is taken back through pause, stop and destroy in lifecycle order. The
        // list is cleared afterwards so the next test starts with none.
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        started.clear();
    }

    static <A extends Activity> A start(Class<A> screen, Intent intent) {
        // setup() drives the activity through create, start, resume and visible, so the returned
        // screen has its layout inflated and attached.
        ActivityController<A> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    static <A extends Activity> A start(Class<A> screen, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // A null bundle gives an intent that carries only the component.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return start(screen, intent);
    }

    /**
     * Returns null for an activity not built through start, for example one the app launched that
     * was never passed to next.
     */
    static ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> c : started) {
            if (c.get() == activity) {
                return c;
            }
        }
        return null;
    }

    /** The intent of the screen the activity started last. */
    static Intent nextIntent(Activity from, Class<?> screen) throws Exception {
        // The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // removes the intent from the queue, so successive calls take started screens in order.
        // The assertion fails the test when a different class was started.
        Intent[] intent = new Intent[1];
        TestSupport.await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    static <A extends Activity> A next(Activity from, Class<A> screen) throws Exception {
        // Robolectric only records the started intent. This builds the target screen from it, as
        // the system would.
        return start(screen, nextIntent(from, screen));
    }

    static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted to the main thread before the test checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int count(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // Returns -1 when the list is missing or has no adapter yet. As a result, awaitCount with
        // 0 matches only an attached, empty adapter.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static void awaitCount(Activity screen, int listId, int expected) throws Exception {
        TestSupport.await(() -> count(screen, listId) == expected);
    }

    /** The view of a row, after laying the list out. */
    static View row(Activity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // Measuring and laying out at an exact 1080 by 40000 pixels makes the RecyclerView bind
        // view holders. findViewHolderForAdapterPosition returns null for rows that are not laid
        // out, and the tall height lets far positions bind.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the row whose text view shows that text, or -1. */
    static int find(Activity screen, int listId, int textId, String text) {
        // The count is read again on each pass, and each row call lays the list out again. The
        // text must match exactly, and rows without that text view are skipped.
        for (int i = 0; i < count(screen, listId); i++) {
            TextView view = row(screen, listId, i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    static void clickRow(Activity screen, int listId, int textId, String text) {
        // When no row matches, position is -1. row then finds no holder and throws, so a missing
        // chapter fails the test at this point.
        int position = find(screen, listId, textId, text);
        click(row(screen, listId, position));
    }

    /** Whether a text view under the root shows that text. */
    static boolean shows(View root, String text) {
        // The search is depth-first. A matching TextView counts only if isShown is true, which
        // means it and all its ancestors are visible.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- downloads

    static List<OwnDownloadInfo> all() {
        // Each call opens a new session, so loadAll reads the rows from the database rather than
        // from objects cached by an earlier session.
        return GreenDaoManager.getInstance().getNewSession().getOwnDownloadInfoDao().loadAll();
    }

    static OwnDownloadInfo stored(String code, boolean video) {
        // The id is derived the same way the service derives it, so a code and video flag map to
        // the row the service wrote.
        return ImplDownloadService.find(ImplDownloadService.getDownloadId(code, video));
    }

    static void awaitStatus(String code, boolean video, int status) throws Exception {
        // stored is queried twice per poll. The null check keeps the status read from failing
        // before the row exists.
        TestSupport.await(() -> stored(code, video) != null && stored(code, video).getStatus() == status);
    }

    /** The directory as the course pages hand it to DownloadSelectActivity. */
    static CourseDetailEntity.DirectoryEntity directory(String courseId) throws Exception {
        // The presenter reports to a recording proxy of its view. awaitCall waits for
        // showDataSuccess, and that call's first argument is the directory.
        List<TestSupport.Call> calls = new ArrayList<>();
        DownloadedNewPresenter presenter = new DownloadedNewPresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(TestSupport.recorder(DownloadedNewContract.View.class, calls), RuntimeEnvironment.getApplication());
        presenter.getCourseDirectory(courseId, null);
        return (CourseDetailEntity.DirectoryEntity) TestSupport.awaitCall(calls, "showDataSuccess").args[0];
    }

    /** DownloadSelectActivity as a course page's download button starts it. */
    static DownloadSelectActivity select(long courseId) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putLong(Constant.COURSEID, courseId);
        bundle.putSerializable(Constant.COURSE_DIR_DATA, directory(String.valueOf(courseId)));
        bundle.putInt(Constant.COURSE_DIR_INDEX, 0);
        bundle.putString(Constant.ORDER_NUM_KEY, "DL");
        return start(DownloadSelectActivity.class, bundle);
    }

    /** Ticks the chapters and presses download. */
    static DownloadSelectActivity download(long courseId, String... chapters) throws Exception {
        DownloadSelectActivity select = select(courseId);
        // Each chapter is located by its name text and tapped, so the given names must equal the
        // row text exactly. The download button is pressed only after all the chapters are ticked.
        for (String chapter : chapters) {
            clickRow(select, R.id.download_select_recycler, R.id.download_select_name, chapter);
        }
        click(select, R.id.download_select_btn);
        return select;
    }

    /** What the server answers to a request (form: "a=1&b=2"; null: a GET). */
    static byte[] fetch(String path, String form) throws Exception {
        // The path is appended directly to the server_url string resource, for example "media/"
        // plus a play code.
        HttpURLConnection conn = (HttpURLConnection) new URL(RuntimeEnvironment.getApplication().getString(R.string.server_url) + path).openConnection();
        if (form != null) {
            // setDoOutput turns the request into a POST whose body is the form in UTF-8. Without a
            // form the connection makes a plain GET.
            conn.setDoOutput(true);
            conn.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies the body in 8 KB chunks until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The media file the server serves for a play code. */
    static byte[] media(String backCode) throws Exception {
        return fetch("media/" + backCode, null);
    }

    /** The server's answer. */
    static JsonObject post(String path, String form) throws Exception {
        // The body is decoded as UTF-8 JSON. getAsJsonObject throws if the top level is not an
        // object.
        return new JsonParser().parse(new String(fetch(path, form), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static byte[] file(String code, boolean video) throws Exception {
        File file = ImplDownloadService.getFile(ImplDownloadService.getDownloadId(code, video), video);
        // Returns null rather than an empty array when the service has not written the file, so
        // tests can tell a missing file from an empty one.
        return file.exists() ? Files.readAllBytes(file.toPath()) : null;
    }
}
