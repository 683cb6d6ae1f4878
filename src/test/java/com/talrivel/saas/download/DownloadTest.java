/*
 * Runs the download flow end to end under Robolectric. A test ticks chapters of a course through
 * Study.download, waits for the stored record of each download code to reach a status, and
 * compares the saved file byte for byte with the server's media. downloading() builds the shared
 * starting point for the pause and delete tests: the large BIG download running, with
 * DownloadingActivity open. The remaining tests cover the WiFi-only setting, grouping finished
 * downloads by school, and stopping on exit and resuming on restart. Study.setUp opens each test
 * with a user id, and Study.tearDown runs after it.
 */
package com.talrivel.saas.download;

import static com.talrivel.saas.download.Study.awaitStatus;
import static com.talrivel.saas.download.Study.click;
import static com.talrivel.saas.download.Study.count;
import static com.talrivel.saas.download.Study.download;
import static com.talrivel.saas.download.Study.file;
import static com.talrivel.saas.download.Study.media;
import static com.talrivel.saas.download.Study.next;
import static com.talrivel.saas.download.Study.nextIntent;
import static com.talrivel.saas.download.Study.row;
import static com.talrivel.saas.download.Study.start;
import static com.talrivel.saas.download.Study.stored;
import static com.talrivel.saas.download.Study.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.koo96.sdk.DownloadManager;
import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.DownloadSelectActivity;
import com.talrivel.saas.activity.DownloadedShopActivity;
import com.talrivel.saas.activity.DownloadingActivity;
import com.talrivel.saas.activity.MainActivity;
import com.talrivel.saas.activity.MyCourseAct;
import com.talrivel.saas.activity.SysSettingActivity;
import com.talrivel.saas.fragment.DownloadFragment;
import com.talrivel.saas.service.ImplDownloadService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing chapters, the download service against the server's media, pausing, resuming, deleting, exit and start. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * The recycler of the chapter picker in DownloadSelectActivity.
     */
    private static final int ROWS = R.id.download_select_recycler;
    /**
     * The recycler of DownloadingActivity.
     */
    private static final int RUNNING = R.id.downloading_recyclerView;
    /** 8 MB at the server's 2 MB/s: still running when the test acts on it. */
    private static final String BIG = "902_9024";

    @After
    public void tearDown() throws Exception {
        // Marked @After, so JUnit runs it after every test, including one that failed.
        Study.tearDown();
    }

    @Test
    public void chosenChaptersAreDownloadedFromTheServer() throws Exception {
        Study.setUp(1);
        // Ticks two playable chapters and one document. The two chapters download, and the
        // document is refused.
        DownloadSelectActivity select = download(901, "1.1 安装 JDK", "2.1 变量讲解", "2.2 课件");
        // The boolean picks the media kind: the first chapter is stored as video, the second as
        // audio.
        awaitStatus("901_90111", true, 4);
        awaitStatus("901_90121", false, 4);
        // media gives the server's bytes, so equal arrays mean the whole file arrived.
        assertArrayEquals(media("v90111"), file("901_90111", true));
        assertArrayEquals(media("a90121"), file("901_90121", false));
        // a document has no media to download
        TestSupport.await(() -> ShadowToast.showedToast("2.2 课件 不支持下载"));
        // The refused document leaves no stored record.
        assertNull(stored("901_90122", true));
        // The stored record keeps the name of the chapter group the chapter belongs to.
        assertEquals("第一章 环境搭建", stored("901_90111", true).getParentName());
        // The picker row is located by chapter name rather than position, and its state label
        // changes once the file is complete.
        TestSupport.await(() -> "已下载".equals(text(row(select, ROWS, Study.find(select, ROWS, R.id.download_select_name,
                "1.1 安装 JDK")), R.id.download_select_state)));
        // nothing ticked
        click(select, R.id.download_select_btn);
        // With nothing ticked, pressing download only shows a toast.
        assertEquals("请选择要下载的章节", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyBoughtFreeOrPackagedChaptersAreDownloaded() throws Exception {
        Study.setUp(1);
        // Course 910 fails at the play-code request with the server's message, and no record is
        // stored.
        download(910, "Pandas 入门");
        TestSupport.await(() -> "获取课程播放码异常:请先购买该课程".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Study.all().isEmpty());
        // Course 911's chapter is stored and completes without any purchase step in this test.
        download(911, "番茄工作法");
        awaitStatus("911_9111", false, 4);
        // a course of the bought package 903, stored under the package
        download(903, "顺序表");
        awaitStatus("903_9041", true, 4);
        // The package download carries the same bytes as the chapter's own media.
        assertArrayEquals(media("v9041"), file("903_9041", true));
    }

    /** The downloading screen as DownloadSelectActivity's "downloading" button opens it, a big download running. */
    private DownloadingActivity downloading() throws Exception {
        DownloadSelectActivity select = download(902, "第4讲 长篇听力");
        // Waits only for status 3, not 4, so the download is still live when the screen opens.
        awaitStatus(BIG, false, 3);
        // The button label counts running downloads; "(1)" means only BIG is running.
        TestSupport.await(() -> "下载中(1)".equals(text(select.getWindow().getDecorView(), R.id.download_select_downloading)));
        click(select, R.id.download_select_downloading);
        // next(select, ...) returns the screen that was launched from select.
        DownloadingActivity running = next(select, DownloadingActivity.class);
        // Row 0 is the course heading, so the chapter itself sits at row 1, which is where the
        // callers click.
        assertEquals("英语听力精讲", text(row(running, RUNNING, 0), R.id.downloading_title));
        return running;
    }

    private static AlertDialog wifiPrompt(DownloadingActivity running) throws Exception {
        // A click on the paused row with WiFi-only on opens this prompt instead of resuming.
        click(row(running, RUNNING, 1));
        // Reads the most recent dialog, so this must follow the click directly.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("已设置为仅允许wifi环境下下载，是否继续？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void aRunningDownloadPausesAndResumesAfterTheWifiPrompt() throws Exception {
        Study.setUp(1);
        DownloadingActivity running = downloading();
        // Clicking the running row pauses it. The record goes to status 2, the manager no longer
        // runs it, and the row shows the paused label.
        click(row(running, RUNNING, 1));
        awaitStatus(BIG, false, 2);
        // The manager is keyed by the id derived from the code and the media kind.
        assertFalse(DownloadManager.isDownloading(ImplDownloadService.getDownloadId(BIG, false)));
        TestSupport.await(() -> "已暂停，点击继续".equals(text(row(running, RUNNING, 1), R.id.downloading_status)));

        // "WiFi only" set in the settings; the test device is on mobile data
        SysSettingActivity settings = start(SysSettingActivity.class, (Bundle) null);
        // Turning the switch on stores ONLY_WIFI, which the next line checks.
        click(settings, R.id.sys_only_wifi_switch);
        assertTrue(PreferencesUtils.getBoolean(RuntimeEnvironment.getApplication(), Constant.ONLY_WIFI));
        // The positive answer only opens the settings screen; the download stays paused at status
        // 2.
        click(wifiPrompt(running).getButton(AlertDialog.BUTTON_POSITIVE));
        nextIntent(running, SysSettingActivity.class);
        assertEquals(2, stored(BIG, false).getStatus());
        // The negative answer resumes the download anyway, and it runs to status 4 with the full
        // audio file.
        click(wifiPrompt(running).getButton(AlertDialog.BUTTON_NEGATIVE));
        awaitStatus(BIG, false, 4);
        assertArrayEquals(media("a9024"), file(BIG, false));
        // A download that has finished leaves the downloading list, so the list ends empty.
        TestSupport.await(() -> count(running, RUNNING) == 0);
    }

    @Test
    public void downloadsAreDeletedAndTheDownloadedTabFollows() throws Exception {
        Study.setUp(1);
        DownloadingActivity running = downloading();
        // delete with nothing ticked (ticked, then edit cancelled and entered again) does nothing
        click(running, R.id.downloading_edit_btn);
        click(row(running, RUNNING, 1).findViewById(R.id.downloading_ckb));
        click(running, R.id.downloading_edit_btn);
        click(running, R.id.downloading_edit_btn);
        click(running, R.id.downloading_del);
        // One record is still stored, so leaving edit mode dropped the earlier tick.
        assertEquals(1, Study.all().size());
        // Ticking within the current edit session and deleting removes both the record and the
        // partial file.
        click(row(running, RUNNING, 1).findViewById(R.id.downloading_ckb));
        click(running, R.id.downloading_del);
        assertTrue(Study.all().isEmpty());
        assertNull(file(BIG, false));
        // Once the list is empty, the edit button is hidden.
        assertEquals(View.GONE, running.findViewById(R.id.downloading_edit_btn).getVisibility());

        // This button opens my study on its second pager page, index 1.
        click(running, R.id.go_to_downloaded);
        MyCourseAct study = next(running, MyCourseAct.class);
        TestSupport.await(() -> ((ViewPager) study.findViewById(R.id.study_viewpager)).getCurrentItem() == 1);
    }

    @Test
    public void downloadsByShopListTheShopsFinishedDownloads() throws Exception {
        Study.setUp(1);
        // Downloads are grouped under the school name that is set when they start, so the name
        // changes before the second download.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), Constant.SHOP_NAME, "示范网校");
        download(911, "番茄工作法");
        awaitStatus("911_9111", false, 4);
        // a second school's download is listed under that school
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), Constant.SHOP_NAME, "第二网校");
        download(902, "第1讲 数字");
        awaitStatus("902_9021", false, 4);
        MyCourseAct host = start(MyCourseAct.class, (Bundle) null);
        // commitNow attaches the fragment synchronously, so its views can be read straight away.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.my_course_container, new DownloadFragment()).commitNow();
        // Nothing is running, so the downloading entry is hidden.
        assertEquals(View.GONE, host.findViewById(R.id.my_downloading).getVisibility());
        // Two rows, one for each school.
        assertEquals(2, count(host, R.id.downloaded_recyclerView));
        click(row(host, R.id.downloaded_recyclerView, 0));
        DownloadedShopActivity shop = next(host, DownloadedShopActivity.class);
        // Row 0 is the first school's group, and its shop screen takes that school name as its
        // title.
        assertEquals("示范网校", text(shop.getWindow().getDecorView(), R.id.download_shop_title));
    }

    private static void back(MainActivity main) {
        // Sends only a back key-down to onKeyDown, with no key-up.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void downloadsStopOnExitAndGoOnWhenTheAppStartsAgain() throws Exception {
        Study.setUp(1);
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        download(902, "第4讲 长篇听力");
        awaitStatus(BIG, false, 3);
        // Two back presses finish the main screen. The running download is left at status 8, and
        // the manager no longer runs it.
        back(main);
        back(main);
        assertTrue(main.isFinishing());
        assertEquals(8, stored(BIG, false).getStatus());
        assertFalse(DownloadManager.isDownloading(ImplDownloadService.getDownloadId(BIG, false)));

        // Starting the main screen again carries the stopped download on to status 4 and the
        // complete file.
        start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        awaitStatus(BIG, false, 4);
        assertArrayEquals(media("a9024"), file(BIG, false));
    }
}
