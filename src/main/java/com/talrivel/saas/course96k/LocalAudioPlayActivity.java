/*
 * Plays a course's downloaded audio chapters from local files, one MediaPlayer at a time. initView
 * reads the extras, builds the chapter list adapter on the shared tracks list and fills it through
 * loadTracks. initData then finds the chapter whose download id matches the given code and passes
 * its index to play. play always releases the old player first, prepares a new one asynchronously
 * and starts it once it is ready, while a 500 ms handler loop mirrors the position on the seek
 * bar. Completion, buttons and EventBus messages all lead into play, start, pause or next.
 */
package com.talrivel.saas.course96k;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.CourseAudioMessage;
import com.talrivel.saas.model.DownloadModel;
import com.talrivel.saas.service.ImplDownloadService;
import com.talrivel.saas.util.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Plays the downloaded audio of a course offline (MediaPlayer): play/pause, seek, previous/next, single or list
 * loop, and a chapter list. Extras: COURSE_NAME (course), COURSE_URL_KEY (the chapter's code, see
 * ImplDownloadService.getCode), CATALOG_NAME, COURSE_IMG_KEY (cover).
 */
public class LocalAudioPlayActivity extends BaseActivity {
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
    @BindView(R.id.audio_play_directory)
    ImageView audioPlayDirectory;
    @BindView(R.id.dialog_colse)
    ImageView dialogColse;
    @BindView(R.id.audioplay_loop)
    ImageView audioplayLoop;
    @BindView(R.id.player_list)
    RecyclerView playerList;
    @BindView(R.id.player_list_dialog)
    LinearLayout playerListDialog;

    /**
     * Holds only the sections that have audio, in chapter order. The adapter is built on this same
     * list, so loadTracks refills it in place and then only calls notifyDataSetChanged.
     */
    private final List<DownloadModel.DownloadedSection> tracks = new ArrayList<>();
    private BaseQuickAdapter<DownloadModel.DownloadedSection, BaseViewHolder> listAdapter;
    private String courseName;
    /**
     * Index into tracks of the chapter loaded last, or -1 before the first play. Next, previous,
     * the list highlight and single loop all work from this value.
     */
    private int current = -1;
    private MediaPlayer player;
    /**
     * Set in the prepared listener and cleared in releasePlayer. Seeking, reading the position and
     * resuming all wait for it, because the player is prepared asynchronously.
     */
    private boolean prepared;
    /**
     * When true, a finished chapter is replayed; otherwise playback moves on to the next chapter,
     * wrapping around the list.
     */
    private boolean singleLoop;
    private final Handler handler = new Handler();
    /**
     * Reposts itself every 500 ms for as long as it stays scheduled, and it keeps running while
     * paused. start and releasePlayer are what cancel it.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && prepared) {
                audioSeekBar.setProgress(player.getCurrentPosition());
                audioplayPlayingTime.setText(time(player.getCurrentPosition()));
            }
            handler.postDelayed(this, 500);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_audio_play;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        audioplayCourseName.setText(getIntent().getStringExtra(Constant.CATALOG_NAME));
        String cover = getIntent().getStringExtra(Constant.COURSE_IMG_KEY);
        if (!TextUtils.isEmpty(cover)) {
            audioplayCourseSimg.setImageURI(cover);
        }
        listAdapter = new BaseQuickAdapter<DownloadModel.DownloadedSection, BaseViewHolder>(R.layout.item_audio_chapter, tracks) {
            @Override
            protected void convert(BaseViewHolder helper, DownloadModel.DownloadedSection item) {
                helper.setText(R.id.audio_chapter_name, item.getName());
                // Highlights the row whose index in tracks equals current. play redraws the whole
                // list, so the highlight follows every chapter change.
                helper.setTextColor(R.id.audio_chapter_name, tracks.indexOf(item) == current ? 0xff1e88e5 : 0xff333333);
            }
        };
        // A list position is also an index into tracks, because the adapter shows that list.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            playerListDialog.setVisibility(View.GONE);
            play(position);
        });
        playerList.setLayoutManager(new LinearLayoutManager(this));
        playerList.setAdapter(listAdapter);
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While the thumb is dragged, only the elapsed label follows it; the player is
                // moved once, on release.
                if (fromUser) {
                    audioplayPlayingTime.setText(time(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only once the player is prepared, because the seek bar max becomes the
                // duration only at that point.
                if (player != null && prepared) {
                    player.seekTo(seekBar.getProgress());
                }
            }
        });
        // Builds tracks from courseName, so the COURSE_NAME extra must be read first, as above.
        loadTracks();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        // Maps the chapter code from the intent to a download id and plays the first track with
        // that id. If nothing matches, nothing plays and a toast is shown.
        String code = getIntent().getStringExtra(Constant.COURSE_URL_KEY);
        String downloadId = ImplDownloadService.getDownloadId(code, false);
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).getAudio().getDownloadId().equals(downloadId)) {
                play(i);
                return;
            }
        }
        showShortToast("没有找到该音频");
    }

    /** The finished audio downloads of the course, in chapter order; the playing one stays current. */
    protected void loadTracks() {
        // Keeps the download id of the loaded chapter, or null when current is out of range, so
        // the chapter can be found again after the rebuild.
        String playing = current >= 0 && current < tracks.size() ? tracks.get(current).getAudio().getDownloadId() : null;
        tracks.clear();
        for (MultiItemEntity chapter : DownloadModel.getDownloadList(courseName)) {
            // Each entry of the download list is cast to DownloadedChapter, and its sections
            // without audio are skipped.
            List<DownloadModel.DownloadedSection> sections = ((DownloadModel.DownloadedChapter) chapter).getSubItems();
            for (DownloadModel.DownloadedSection section : sections) {
                if (section.getAudio() != null) {
                    if (section.getAudio().getDownloadId().equals(playing)) {
                        // Example: tracks are A, B, C and current is 1 (B). If the rebuild puts X
                        // before A, B is added when the size is 2, so current becomes 2 and still
                        // points at B.
                        current = tracks.size();
                    }
                    tracks.add(section);
                }
            }
        }
        listAdapter.notifyDataSetChanged();
    }

    private void play(int index) {
        // Releasing first stops the progress loop and frees the old player, so two chapters never
        // play at once and prepared stays false until the new one is ready.
        releasePlayer();
        current = index;
        DownloadModel.DownloadedSection track = tracks.get(index);
        audioplayCourseName.setText(track.getName());
        audioSeekBar.setProgress(0);
        audioplayPlayingTime.setText(time(0));
        listAdapter.notifyDataSetChanged();
        player = new MediaPlayer();
        // The seek bar range becomes the duration in milliseconds, the same unit that
        // getCurrentPosition and seekTo use, and playback starts without a tap.
        player.setOnPreparedListener(mp -> {
            prepared = true;
            audioSeekBar.setMax(mp.getDuration());
            audioplayAllTime.setText(time(mp.getDuration()));
            start();
        });
        // Single loop replays the same index through play, which builds a fresh player.
        player.setOnCompletionListener(mp -> {
            if (singleLoop) {
                play(current);
            } else {
                next();
            }
        });
        try {
            player.setDataSource(ImplDownloadService.getFile(track.getAudio().getDownloadId(), false).getAbsolutePath());
            player.prepareAsync();
        } catch (Exception e) {
            showShortToast("无法播放该音频");
        }
    }

    /**
     * Removing the callback before posting keeps only one progress loop, even when start runs
     * again after a pause.
     */
    private void start() {
        player.start();
        showPlaying(true);
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    private void pause() {
        // MediaPlayer rejects pause on an unprepared or stopped player. The buttons switch to the
        // play state either way.
        if (player != null && prepared && player.isPlaying()) {
            player.pause();
        }
        showPlaying(false);
    }

    private void showPlaying(boolean playing) {
        audioPlay.setVisibility(playing ? View.GONE : View.VISIBLE);
        audioPause.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    /** Next chapter; after the last one the list starts again. */
    private void next() {
        if (!tracks.isEmpty()) {
            // Example with three tracks: current 2 gives (2 + 1) % 3 = 0, the first chapter, and
            // current -1 also gives 0.
            play((current + 1) % tracks.size());
        }
    }

    /**
     * Leaves player null and prepared false, which is what the guards in pause, the seek bar and
     * the play button check.
     */
    private void releasePlayer() {
        handler.removeCallbacks(progress);
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
        showPlaying(false);
    }

    /**
     * Minutes are not capped at 59: 3,725,000 ms is 3,725 s and is shown as 62:05. Locale.US keeps
     * the digits ASCII.
     */
    private static String time(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @OnClick({R.id.audio_play_title_back, R.id.audio_play, R.id.audio_pause, R.id.audio_play_last, R.id.audio_play_next,
            R.id.audio_play_directory, R.id.dialog_colse, R.id.audioplay_loop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.audio_play_title_back:
                finish();
                break;
            case R.id.audio_play:
                // A prepared player resumes where it paused. Otherwise, for example after a failed
                // load, the current chapter is loaded again from the start. If nothing was loaded
                // yet, the tap does nothing.
                if (player != null && prepared) {
                    start();
                } else if (current >= 0) {
                    play(current);
                }
                break;
            case R.id.audio_pause:
                pause();
                break;
            case R.id.audio_play_last:
                if (!tracks.isEmpty()) {
                    // Adding tracks.size() keeps the value non-negative: with three tracks,
                    // current 0 gives (0 - 1 + 3) % 3 = 2, the last chapter.
                    play((current - 1 + tracks.size()) % tracks.size());
                }
                break;
            case R.id.audio_play_next:
                next();
                break;
            case R.id.audio_play_directory:
                playerListDialog.setVisibility(View.VISIBLE);
                break;
            case R.id.dialog_colse:
                playerListDialog.setVisibility(View.GONE);
                break;
            case R.id.audioplay_loop:
                // Only flips the mode that the completion listener reads; the chapter that is
                // playing is not restarted.
                singleLoop = !singleLoop;
                audioplayLoop.setSelected(singleLoop);
                showShortToast(singleLoop ? "单曲循环" : "列表循环");
                break;
        }
    }

    /** An online course audio started playing: this one pauses. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage message) {
        // pause keeps the player prepared, so the play button resumes this chapter from the same
        // position.
        pause();
    }

    /** Listed in MyEventBusIndex; no message of the app concerns this player. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceData(Message message) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoveNextEvent(MoveNextEvent event) {
        // Advances the same way as the next button, wrapping after the last chapter.
        next();
    }

    @Override
    public void unRegisterSomething() {
        // Releasing also cancels the progress loop, which would otherwise keep reposting itself.
        releasePlayer();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * These callbacks stay empty because the activity sends no requests: tracks come from
     * DownloadModel and playback comes from local files.
     */
    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String msg) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
