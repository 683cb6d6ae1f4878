/*
 * Plays a course's audio lessons through one reused MediaPlayer and moves through the lesson list
 * by index, wrapping at both ends. initData loads the lesson list and the starting catalog from
 * the intent, then resolves the first lesson's code through NSKUtils. The URL callback sets the
 * data source and prepares asynchronously, and the prepared listener starts playback. Each later
 * switch reports the time listened, resets the player and asks the presenter for a new play code;
 * the code's type decides between audio, a toast and a document page. Much of the control runs
 * over EventBus: the subscriber methods here take the same event types this class posts (progress,
 * play state, completion, directory choice), so the UI follows its own posts.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.DownloadSelectContract;
import com.talrivel.saas.entity.AddRecordTimeEntity;
import com.talrivel.saas.entity.AudioPayEvent;
import com.talrivel.saas.entity.CheckDownloadEvent;
import com.talrivel.saas.entity.CheckExamEvent;
import com.talrivel.saas.entity.CourseAudioMessage;
import com.talrivel.saas.entity.CourseDetailEntity;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.entity.CourseMediaMessage;
import com.talrivel.saas.entity.CourseMessage;
import com.talrivel.saas.entity.PlayCodeInfoEntity;
import com.talrivel.saas.fragment.CourseDetailDirectoryFragment;
import com.talrivel.saas.presenter.DownloadSelectPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NSKUtils;
import com.talrivel.saas.widget.BottomDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Plays the audio lessons of a course (started by CourseDetailActivity): play/pause, previous/next, seek,
 * single or list loop and a directory. Each lesson's play code comes from the server (check play, then load
 * play data); its URL from NSKUtils. Listening time is posted as AddRecordTimeEntity for the course page to save.
 */
public class AudioPlayActivity extends BaseActivity<DownloadSelectPresenter, PlayCodeInfoEntity>
        implements DownloadSelectContract.View, NSKUtils.NskStandardResultUrlListener {
    /**
     * Message.what of the progress posts. getAudioServiceData acts only on this value and
     * joinDocDetailActivityEvent only on JOIN_DOC, so both Message subscribers can share the bus
     * without acting on each other's posts.
     */
    static final int AUDIO_PROGRESS = 141;
    static final int JOIN_DOC = 140;

    @BindView(R.id.audio_play_title_back)
    ImageView audioPlayTitleBack;
    @BindView(R.id.audioplay_courseName)
    TextView audioplayCourseName;
    @BindView(R.id.audioplay_course_simg)
    SimpleDraweeView audioplayCourseSimg;
    @BindView(R.id.audio_seekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.audioplay_playing_time)
    TextView audioplayPlayingTime;
    @BindView(R.id.audioplay_all_time)
    TextView audioplayAllTime;
    @BindView(R.id.audio_play)
    ImageView audioPlay;
    @BindView(R.id.audio_pause)
    ImageView audioPause;
    @BindView(R.id.audio_play_last)
    ImageView audioPlayLast;
    @BindView(R.id.audio_play_next)
    ImageView audioPlayNext;
    @BindView(R.id.audioplay_single_loop)
    ImageView audioplaySingleLoop;
    @BindView(R.id.audioplay_list_loop)
    ImageView audioplayListLoop;
    @BindView(R.id.audio_play_directory)
    ImageView audioPlayDirectory;
    @BindView(R.id.course_detail_directory_line)
    View courseDetailDirectoryLine;
    @BindView(R.id.course_detail_directory_download_rbt)
    RadioButton courseDetailDirectoryDownloadRbt;
    @BindView(R.id.course_detail_directory_feedback_rbt)
    RadioButton courseDetailDirectoryFeedbackRbt;
    @BindView(R.id.course_detail_directory_share_rbt)
    RadioButton courseDetailDirectoryShareRbt;
    @BindView(R.id.audio_play_back_to_videoplay)
    TextView audioPlayBackToVideoplay;
    @BindView(R.id.audio_play_line)
    View line;

    /**
     * A single player serves every lesson: playLesson resets it before each new source, and
     * onDestroy releases it.
     */
    private final MediaPlayer player = new MediaPlayer();
    private final Handler handler = new Handler();
    private List<CourseMessage> lessons;
    /**
     * Position in lessons; playLesson's modulo keeps it within 0..size-1.
     */
    private int index;
    private int courseId;
    private boolean isBuy;
    /**
     * True only between OnPrepared and the next reset. Start, seek, progress and time reports all
     * check it before touching the player.
     */
    private boolean prepared;
    private boolean singleLoop;
    /**
     * Catalog id of the lesson being left; it is sent with the next play-code request and updated
     * after each request.
     */
    private int lastCatalogId;
    /**
     * Filled only by a sticky CourseDetailToOtherMessage whose what is 120; while it is null, the
     * share button does nothing.
     */
    private CourseDetailToOtherMessage share;

    /** Every second while the activity lives: the position goes out as "audio service data". */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (prepared) {
                Message message = new Message();
                message.what = AUDIO_PROGRESS;
                message.arg1 = player.getCurrentPosition();
                message.arg2 = player.getDuration();
                EventBus.getDefault().post(message);
            }
            // Reschedules itself whether or not a lesson is prepared, so the loop runs until
            // onDestroy removes the handler's callbacks.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_audio_play;
    }

    @Override
    public DownloadSelectPresenter getPresenter() {
        return new DownloadSelectPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        mPresenter.attachView(this, this);
        Bundle extras = getIntent().getExtras();
        courseId = extras.getInt(Constant.COURSEID);
        isBuy = extras.getBoolean("isBuy");
        lessons = CourseDetailDirectoryFragment.rows((CourseDetailEntity.DirectoryEntity) extras.getSerializable(Constant.COURSE_DIR_DATA), false);
        // No break, so the last lesson with the extra's catalog id wins; if none matches, index
        // stays 0 and the first lesson plays.
        for (int i = 0; i < lessons.size(); i++) {
            if (lessons.get(i).catalog.getId() == extras.getInt(Constant.CATALOG_ID)) {
                index = i;
            }
        }
        audioplayCourseSimg.setImageURI(extras.getString(Constant.COURSE_IMG_KEY, ""));
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // The seek bar's max is the duration in milliseconds, so its progress can go straight
            // to seekTo and the progress posts can go straight to setProgress.
            audioSeekBar.setMax(mp.getDuration());
            audioplayAllTime.setText(time(mp.getDuration()));
            start();
        });
        // Reports the whole duration in seconds with finish true (125400 ms gives 125). The same
        // event reaches onCompletion below, which loops or advances.
        player.setOnCompletionListener(mp -> EventBus.getDefault().post(new AddRecordTimeEntity(lesson().courseId,
                lesson().catalog.getId(), mp.getDuration() / 1000, true)));
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the thumb is released, and only once prepared; before that, a
                // drag just moves the bar.
                if (prepared) {
                    player.seekTo(seekBar.getProgress());
                }
            }
        });
        showLoop();
        // The progress loop starts even with no lessons; it posts nothing until a lesson is
        // prepared.
        handler.post(progress);
        // With an empty list no lesson is shown or loaded. lesson() would throw here, as it would
        // in playLesson and checkLesson, which return early for the same reason.
        if (lessons.isEmpty()) {
            return;
        }
        showLesson();
        lastCatalogId = lesson().catalog.getId();
        // The first lesson's code comes straight from the DOWNLOAD_VIDEOCODE extra and skips the
        // server request that later lessons go through.
        onCodeReady(extras.getString(Constant.DOWNLOAD_VIDEOCODE));
    }

    /** Shows the lesson's name and marks it in the course directory. */
    private void showLesson() {
        audioplayCourseName.setText(lesson().catalog.getCatalogName());
        Message message = new Message();
        message.what = CourseDetailDirectoryFragment.PLAYING;
        message.arg1 = lesson().catalog.getId();
        EventBus.getDefault().post(message);
    }

    private CourseMessage lesson() {
        // Throws IndexOutOfBoundsException on an empty list, so callers reach it only once lessons
        // is known to be non-empty.
        return lessons.get(index);
    }

    /** Leaves the lesson playing now (its time is reported) and asks for the play code of another one. */
    private void playLesson(int newIndex) {
        if (lessons.isEmpty()) {
            return;
        }
        // Reported before reset(), because reset clears the position and the prepared flag that
        // reportTime reads.
        reportTime();
        player.reset();
        prepared = false;
        // Wraps both ways: with 5 lessons, -1 gives (−1+5)%5 = 4 and 5 gives 10%5 = 0; directory
        // indexes 0..4 pass unchanged.
        index = (newIndex + lessons.size()) % lessons.size();
        showLesson();
        audioSeekBar.setProgress(0);
        audioplayPlayingTime.setText(time(0));
        showLoadingView();
        mPresenter.unSubscribe(); // the answer for a lesson left before it came is dropped
        // Sends the new lesson's course and catalog ids with the page's courseId and the previous
        // catalog id. The update below makes the next request name this lesson as the previous
        // one.
        mPresenter.getResDownloadCode(String.valueOf(lesson().courseId), String.valueOf(lesson().catalog.getId()),
                String.valueOf(courseId), String.valueOf(lastCatalogId));
        lastCatalogId = lesson().catalog.getId();
    }

    private void reportTime() {
        // Seconds are truncated (59999 ms gives 59) and finish is false, so onCompletion ignores
        // this event.
        if (prepared && player.getCurrentPosition() > 0) {
            EventBus.getDefault().post(new AddRecordTimeEntity(lesson().courseId, lesson().catalog.getId(), player.getCurrentPosition() / 1000, false));
        }
    }

    @Override
    public void onCodeSuccess(PlayCodeInfoEntity entity) {
        showContentView();
        // AUDIO resolves the back code into a URL. VIDEO only shows a toast, leaving the player
        // reset and unprepared. Any other type posts JOIN_DOC, and joinDocDetailActivityEvent
        // opens the player string as a web page.
        String type = entity.getEntity().getMaterialTypeKey();
        if ("AUDIO".equals(type)) {
            onCodeReady(entity.getEntity().getBackCode());
        } else if ("VIDEO".equals(type)) {
            showShortToast("该章节为视频,请返回课程播放");
        } else {
            Message message = new Message();
            message.what = JOIN_DOC;
            message.obj = entity.getPlayer();
            EventBus.getDefault().post(message);
        }
    }

    private void onCodeReady(String code) {
        // NSKUtils answers through nskStandardResultUrl or nskStandardError on this listener.
        NSKUtils.getInstance().setNskStandardResultUrlListener(this, code);
    }

    @Override
    public void nskStandardResultUrl(String videoUrl) {
        try {
            // setDataSource needs an idle player, which the initial construction or playLesson's
            // reset provides. prepareAsync returns at once, and the prepared listener starts
            // playback.
            player.setDataSource(videoUrl);
            player.prepareAsync();
        } catch (Exception e) {
            showShortToast("音频无法播放:" + e.getMessage());
        }
    }

    @Override
    public void nskStandardError(String error) {
        showShortToast(error);
    }

    private void start() {
        player.start();
        // The posted play state reaches getAudioServiceMsg, which swaps the play and pause
        // buttons.
        EventBus.getDefault().post(new CourseAudioMessage(lesson().catalog.getCatalogName(), true));
    }

    private void pause() {
        // Does nothing unless a lesson is prepared and playing, so no event goes out and the
        // buttons stay as they are.
        if (prepared && player.isPlaying()) {
            player.pause();
            EventBus.getDefault().post(new CourseAudioMessage(lesson().catalog.getCatalogName(), false));
        }
    }

    private void showLoop() {
        audioplaySingleLoop.setVisibility(singleLoop ? View.VISIBLE : View.GONE);
        audioplayListLoop.setVisibility(singleLoop ? View.GONE : View.VISIBLE);
    }

    private static String time(int ms) {
        // Minutes do not wrap into hours: 3725000 ms is 3725 s, which gives "62:05".
        int s = ms / 1000;
        return String.format("%02d:%02d", s / 60, s % 60);
    }

    @OnClick({R.id.audio_play_title_back, R.id.audio_play, R.id.audio_pause, R.id.audio_play_last, R.id.audio_play_next,
            R.id.audioplay_single_loop, R.id.audioplay_list_loop, R.id.audio_play_directory, R.id.course_detail_directory_download_rbt,
            R.id.course_detail_directory_feedback_rbt, R.id.course_detail_directory_share_rbt, R.id.audio_play_back_to_videoplay,
            R.id.course_detail_directory_advisory, R.id.course_detail_directory_question_rbt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_play_title_back:
            case R.id.audio_play_back_to_videoplay:
                finish();
                break;
            case R.id.audio_play:
                if (prepared) {
                    start();
                }
                break;
            case R.id.audio_pause:
                pause();
                break;
            case R.id.audio_play_last:
                playLesson(index - 1);
                break;
            case R.id.audio_play_next:
                playLesson(index + 1);
                break;
            case R.id.audioplay_single_loop:
            case R.id.audioplay_list_loop:
                // Both loop icons flip the same flag, and showLoop then shows the icon matching
                // the new mode.
                singleLoop = !singleLoop;
                showLoop();
                showShortToast(singleLoop ? "单曲循环" : "列表循环");
                break;
            case R.id.audio_play_directory:
                String[] names = new String[lessons.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = lessons.get(i).catalog.getCatalogName();
                }
                new AlertDialog.Builder(this).setTitle("目录")
                        .setItems(names, (dialog, which) -> EventBus.getDefault().post(new CourseMediaMessage(which))).show();
                break;
            case R.id.course_detail_directory_download_rbt:
                EventBus.getDefault().post(new CheckDownloadEvent());
                break;
            case R.id.course_detail_directory_feedback_rbt:
                if (checkLesson()) {
                    Intent intent = new Intent(this, FeedBackActivity.class);
                    intent.putExtra(Constant.COURSEID, lesson().courseId);
                    intent.putExtra(Constant.CATALOG_ID, lesson().catalog.getId());
                    startActivity(intent);
                }
                break;
            case R.id.course_detail_directory_question_rbt:
                if (checkLesson()) {
                    if (!lesson().catalog.isQa()) {
                        showShortToast("该章节不允许提问!");
                        // Returning here ends the click the same way the break would.
                        return;
                    }
                    Intent intent = new Intent(this, PutQuestionActivity.class);
                    intent.putExtra(Constant.TEACHERID_KEY, lesson().catalog.getTeacherId());
                    intent.putExtra("courseId", lesson().courseId);
                    intent.putExtra("catalogId", String.valueOf(lesson().catalog.getId()));
                    startActivity(intent);
                }
                break;
            case R.id.course_detail_directory_share_rbt:
                if (share != null) {
                    new BottomDialog(share.shareUrl, share.courseName, share.courseDes, share.courseImageUrl).show(this, 0);
                }
                break;
            case R.id.course_detail_directory_advisory:
                // The URL and customer type pass through from this activity's own intent extras.
                AdvisoryActivity.open(this, getIntent().getStringExtra("WEB_URL"), getIntent().getStringExtra("customerType"));
                break;
        }
    }

    /** Evaluating and asking need a signed-in buyer and a lesson. */
    private boolean checkLesson() {
        // Checked in order: a guest is sent to login, a non-buyer gets a toast, and only then is
        // the list checked for lessons.
        if (localUserId == Constant.USERDEFAULTID) {
            startActivity(LoginActivity.class, bundleHere);
            return false;
        }
        if (!isBuy) {
            showShortToast("请购买后再评价!");
            return false;
        }
        return !lessons.isEmpty();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getServiceDirClickData(CourseMediaMessage message) {
        playLesson(message.index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage message) {
        audioPlay.setVisibility(message.playing ? View.GONE : View.VISIBLE);
        audioPause.setVisibility(message.playing ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceData(Message message) {
        if (message.what == AUDIO_PROGRESS) {
            audioSeekBar.setProgress(message.arg1);
            // Called directly here, and also a subscriber that receives any String posted on the
            // bus.
            updateRecordDuration(time(message.arg1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRecordDuration(String duration) {
        audioplayPlayingTime.setText(duration);
    }

    /** A lesson finished: play it again (single loop) or the next one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompletion(AddRecordTimeEntity entity) {
        // Only finished lessons count. In single loop the completed player is rewound and
        // restarted without loading anything.
        if (entity.finish && singleLoop) {
            player.seekTo(0);
            start();
        } else if (entity.finish) {
            // Clearing prepared first makes playLesson's reportTime skip, so a lesson already
            // reported with its full duration is not reported again.
            prepared = false;
            playLesson(index + 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void joinDocDetailActivityEvent(Message message) {
        if (message.what == JOIN_DOC) {
            Bundle bundle = new Bundle();
            // The document page is titled with the current lesson's name.
            bundle.putString(Constant.COURSE_NAME, lesson().catalog.getCatalogName());
            bundle.putString("WEB_URL", (String) message.obj);
            startActivity(DocDetailActivity.class, bundle);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage message) {
        // Sticky, so a share message posted before this activity opened is still delivered.
        if (message.what == 120) {
            share = message;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAudioPayEvent(AudioPayEvent event) {
        // Posted by showDataError when the course is not bought; the player closes.
        showShortToast("请购买后再收听");
        finish();
    }

    /** Going to the download screen pauses the lesson. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckDownloadEvent(CheckDownloadEvent event) {
        pause();
    }

    /** An exercise opens over the player: the lesson pauses. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckExamEvent(CheckExamEvent event) {
        pause();
    }

    @Override
    public void showDataError(String message) {
        showContentView();
        // Buyers see the server's message; for anyone else the error becomes an AudioPayEvent,
        // which closes the player.
        if (isBuy) {
            showShortToast(message);
        } else {
            EventBus.getDefault().post(new AudioPayEvent());
        }
    }

    @Override
    protected void onDestroy() {
        // The time is reported while the player still holds its position, and the progress
        // callbacks are removed before release so the runnable never reads a released player.
        reportTime();
        handler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroy();
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showDataSuccess(PlayCodeInfoEntity data) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
