/*
 * Plays and manages downloaded chapters offline under Robolectric. Each test downloads chapters
 * through Study and waits for their stored status. It then opens DownloadedNewActivity, either
 * from my study or directly through downloaded with the extras DownloadShopFragment passes.
 * playable registers each downloaded file with ShadowMediaPlayer, which needs media info for a
 * path before the shadowed player can open it. The audio test advances the main looper by hand to
 * drive seeking and looping.
 */
package com.talrivel.saas.download;

import static com.talrivel.saas.download.Study.awaitCount;
import static com.talrivel.saas.download.Study.awaitStatus;
import static com.talrivel.saas.download.Study.click;
import static com.talrivel.saas.download.Study.clickRow;
import static com.talrivel.saas.download.Study.count;
import static com.talrivel.saas.download.Study.download;
import static com.talrivel.saas.download.Study.file;
import static com.talrivel.saas.download.Study.next;
import static com.talrivel.saas.download.Study.nextIntent;
import static com.talrivel.saas.download.Study.row;
import static com.talrivel.saas.download.Study.start;
import static com.talrivel.saas.download.Study.stored;
import static com.talrivel.saas.download.Study.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talrivel.saas.R;
import com.talrivel.saas.TestSupport;
import com.talrivel.saas.activity.AudioLocalPlayActivity;
import com.talrivel.saas.activity.DownloadSelectActivity;
import com.talrivel.saas.activity.DownloadedNewActivity;
import com.talrivel.saas.activity.MyCourseAct;
import com.talrivel.saas.course96k.LocalVideoPlayActivity;
import com.talrivel.saas.service.ImplDownloadService;
import com.talrivel.saas.util.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The downloaded chapters of a course: opened from my study, played offline (video, audio), deleted, more downloaded. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePlayTest {
    private static final int LIST = R.id.downloaded_recyclerView;
    /**
     * Milliseconds: the duration given to every playable file, and the span the looper is advanced
     * to play one through.
     */
    private static final int MINUTE = 60_000;

    @After
    public void tearDown() throws Exception {
        Study.tearDown();
    }

    /** The device can decode the downloaded file: a minute long. */
    private static void playable(String code, boolean video) {
        // Builds the path of the file the download service wrote for this code and media kind, so
        // the player opens that same path.
        String path = ImplDownloadService.getFile(ImplDownloadService.getDownloadId(code, video), video).getAbsolutePath();
        // One-minute duration, with a preparation delay of 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(MINUTE, 0));
    }

    /** DownloadedNewActivity as DownloadShopFragment opens it for a course. */
    private static DownloadedNewActivity downloaded(String courseId, String courseName) {
        Bundle bundle = new Bundle();
        // The course id goes in as a String here, while other screens read COURSEID as an int.
        bundle.putString(Constant.COURSEID, courseId);
        bundle.putString(Constant.COURSE_NAME, courseName);
        bundle.putInt(Constant.COURSE_DIR_INDEX, 0);
        return start(DownloadedNewActivity.class, bundle);
    }

    @Test
    public void aDownloadedCourseOpensFromMyStudyAndPlaysOffline() throws Exception {
        Study.setUp(1);
        download(901, "1.1 安装 JDK", "2.1 变量讲解");
        awaitStatus("901_90111", true, 4);
        awaitStatus("901_90121", false, 4);
        // MeFragment's "my downloads": the study screen on its downloads tab
        Bundle extras = new Bundle();
        extras.putBoolean("download", true);
        MyCourseAct study = start(MyCourseAct.class, extras);
        // The download extra makes the screen open on pager index 1, the downloads tab.
        assertEquals(1, ((ViewPager) study.findViewById(R.id.study_viewpager)).getCurrentItem());
        // Both chapters belong to course 901, so there is one course row.
        awaitCount(study, LIST, 1);
        assertEquals("Java 零基础入门", text(row(study, LIST, 0), R.id.downloaded_course_name));
        click(row(study, LIST, 0));
        DownloadedNewActivity course = next(study, DownloadedNewActivity.class);
        // The row counts fit one extra row per chapter group: two groups plus two chapters make 4,
        // with a chapter at row 1.
        assertEquals(4, count(course, LIST));
        assertEquals("视频", text(row(course, LIST, 1), R.id.downloaded_section_type));

        clickRow(course, LIST, R.id.downloaded_section_name, "1.1 安装 JDK");
        Intent video = nextIntent(course, LocalVideoPlayActivity.class);
        // The player is told which download to play through its code.
        assertEquals("901_90111", video.getStringExtra(Constant.DOWNLOAD_VIDEOCODE));
        // The file is registered before the player is started, so the shadow knows the path once
        // playback begins.
        playable("901_90111", true);
        LocalVideoPlayActivity player = start(LocalVideoPlayActivity.class, video);
        GSYBaseVideoPlayer view = player.findViewById(R.id.local_video_player);
        // Playback starts asynchronously, so the test waits for the playing state.
        TestSupport.await(() -> view.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals("1.1 安装 JDK", view.getTitleTextView().getText().toString());
        // A full back press, down and then up, finishes the player with RESULT_OK.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(player.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(player).getResultCode());

        clickRow(course, LIST, R.id.downloaded_section_name, "2.1 变量讲解");
        playable("901_90121", false);
        AudioLocalPlayActivity audio = next(course, AudioLocalPlayActivity.class);
        // The pause button appears once the audio is playing.
        TestSupport.await(() -> audio.findViewById(R.id.audio_pause).getVisibility() == View.VISIBLE);
        assertEquals("2.1 变量讲解", text(audio.getWindow().getDecorView(), R.id.audioplay_courseName));
    }

    private static String playing(Activity audio) {
        // The title the audio screen shows for the current chapter.
        return text(audio.getWindow().getDecorView(), R.id.audioplay_courseName);
    }

    private static void idleFor(int millis) {
        // Runs the main looper's tasks that fall due within millis, such as the player's timed
        // updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void theAudioPlayerGoesThroughTheCourse() throws Exception {
        Study.setUp(1);
        download(902, "第1讲 数字", "第2讲 日期", "第3讲 天气");
        // Each file is registered once its download is done, so all three can play.
        for (String code : new String[]{"902_9021", "902_9022", "902_9023"}) {
            awaitStatus(code, false, 4);
            playable(code, false);
        }
        DownloadedNewActivity course = downloaded("902", "英语听力精讲");
        clickRow(course, LIST, R.id.downloaded_section_name, "第2讲 日期");
        AudioLocalPlayActivity audio = next(course, AudioLocalPlayActivity.class);
        assertEquals("第2讲 日期", playing(audio));
        // Starting at the second chapter, next moves to the third and then wraps round to the
        // first.
        click(audio, R.id.audio_play_next);
        assertEquals("第3讲 天气", playing(audio));
        click(audio, R.id.audio_play_next);
        assertEquals("第1讲 数字", playing(audio));
        // Going back from the first chapter wraps round to the last.
        click(audio, R.id.audio_play_last);
        assertEquals("第3讲 天气", playing(audio));
        click(audio, R.id.audio_play_directory);
        // The directory lists the three downloaded chapters.
        assertEquals(3, count(audio, R.id.player_list));
        click(row(audio, R.id.player_list, 0));
        assertEquals("第1讲 数字", playing(audio));
        // Picking a chapter from the directory plays it and hides the list.
        assertEquals(View.GONE, audio.findViewById(R.id.player_list_dialog).getVisibility());

        click(audio, R.id.audio_pause);
        // Pausing shows the play button, which resumes playback.
        assertEquals(View.VISIBLE, audio.findViewById(R.id.audio_play).getVisibility());
        click(audio, R.id.audio_play);
        SeekBar seek = audio.findViewById(R.id.audio_seekBar);
        seek.setProgress(30_000);
        // Setting the progress alone does not seek; the stop-tracking callback does. Progress is
        // in milliseconds, so 30_000 shows as 00:30.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        // Gives the timed update 600 ms to refresh the time label.
        idleFor(600);
        assertEquals("00:30", text(audio.getWindow().getDecorView(), R.id.audioplay_playing_time));

        // single loop: the chapter starts again when it ends; list loop: the next one follows
        click(audio, R.id.audioplay_loop);
        assertEquals("单曲循环", ShadowToast.getTextOfLatestToast());
        // From 00:30, another 30 s reaches the end of the one-minute file, and single loop plays
        // the same chapter again.
        idleFor(30_000);
        assertEquals("第1讲 数字", playing(audio));
        // A second click switches to list loop, and after a full minute the next chapter is
        // playing.
        click(audio, R.id.audioplay_loop);
        idleFor(MINUTE);
        assertEquals("第2讲 日期", playing(audio));
    }

    @Test
    public void downloadedChaptersAreDeletedAndDownloadedAgain() throws Exception {
        Study.setUp(1);
        // open while nothing is downloaded yet: the list comes as the downloads finish
        DownloadedNewActivity course = downloaded("901", "Java 零基础入门");
        download(901, "1.1 安装 JDK", "1.2 第一个程序", "2.1 变量讲解");
        awaitStatus("901_90121", false, 4);
        awaitStatus("901_90112", true, 4);
        // Three chapters in two groups make five rows.
        awaitCount(course, LIST, 5);
        click(course, R.id.download_ed_edit);
        // ticked, then edit cancelled and entered again: nothing ticked, nothing is deleted
        click(row(course, LIST, Study.find(course, LIST, R.id.downloaded_section_name, "1.1 安装 JDK"))
                .findViewById(R.id.downloaded_section_ckb));
        click(course, R.id.download_ed_edit);
        click(course, R.id.download_ed_edit);
        click(course, R.id.downloaded_del);
        // All three records remain.
        assertEquals(3, Study.all().size());
        click(row(course, LIST, Study.find(course, LIST, R.id.downloaded_section_name, "1.2 第一个程序"))
                .findViewById(R.id.downloaded_section_ckb));
        // Deleting "1.2" removes its record, its file and one row, taking the list from 5 rows to
        // 4.
        click(course, R.id.downloaded_del);
        assertNull(stored("901_90112", true));
        assertNull(file("901_90112", true));
        assertEquals(4, count(course, LIST));

        click(course, R.id.download_ed_edit);
        // Ticks every chapter, so the delete empties the course.
        click(course, R.id.all_ckb);
        click(course, R.id.downloaded_del);
        assertTrue(Study.all().isEmpty());
        // Once nothing is left, the empty-course message is shown.
        assertTrue(Study.shows(course.getWindow().getDecorView(), "当前课程下没有下载完成的数据,快去下载吧!"));

        click(course, R.id.downloading_more);
        Intent more = nextIntent(course, DownloadSelectActivity.class);
        // The more button opens the picker for the same course, this time with the id as an int.
        assertEquals(901, more.getIntExtra(Constant.COURSEID, 0));
        DownloadSelectActivity select = start(DownloadSelectActivity.class, more);
        clickRow(select, R.id.download_select_recycler, R.id.download_select_name, "1.2 第一个程序");
        click(select, R.id.download_select_btn);
        awaitStatus("901_90112", true, 4);
        // The open screen picks up the new download, showing one group row and the chapter at row
        // 1.
        TestSupport.await(() -> count(course, LIST) == 2 && row(course, LIST, 1).isShown());
        // The edit button comes back once the list has rows again.
        assertEquals(View.VISIBLE, course.findViewById(R.id.download_ed_edit).getVisibility());
    }
}
