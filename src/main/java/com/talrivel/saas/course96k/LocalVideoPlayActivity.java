/*
 * Plays a course video in a SampleControlVideo, either a downloaded one or a live replay, chosen
 * by the isLiveBack intent extra. initView reads the user id and course extras, configures the
 * player and its controls, and starts a once-a-second counter; initData then asks the NSKUtils
 * singleton for a play URL, and the matching callback hides the centre play button and starts
 * playback. Rotation goes through orientationUtils, which is created disabled, enabled by
 * onPrepared and toggled by the lock button, while configuration changes reach the player only
 * once isPlay is set. Leaving by the back button or a key press puts the current position in
 * seconds under "time" in the result, and unRegisterSomething stops the counter and releases the
 * player and orientation listener.
 */
package com.talrivel.saas.course96k;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NSKUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.widget.SampleControlVideo;

public class LocalVideoPlayActivity extends BaseActivity implements LockClickListener, StandardVideoAllCallBack, NSKUtils.NskLocalVideoResultUrlListener, SampleControlVideo.AudioClickListener, NSKUtils.NskStandardResultUrlListener {


    /**
     * Every player call goes through this field; getGSYVideoPlayer returns it, and the companion
     * binding class fills it from the layout.
     */
    @BindView(R.id.local_video_player)
    SampleControlVideo videoView;


    /**
     * Created in initVideo and read by the lock, prepared, quit-fullscreen and configuration
     * callbacks.
     */
    protected OrientationUtils orientationUtils;
    private long userId;
    private String courseId;
    private String videoCode;
    private String courseName;
    /**
     * Set by either URL callback; a non-null value tells unRegisterSomething that the player has
     * to be released.
     */
    private String localUrl;
    /**
     * Picks the URL source in initData and decides whether the audio switch button is shown.
     */
    private boolean isLiveBack;
    private boolean isPlay;
    private boolean isPause;
    private Handler handler;
    private int timeLength;

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_play;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.black));
        // Read from shared preferences through the application context rather than this activity.
        userId = PreferencesUtils.getLong(DemoApplication.mContext, Constant.USERIDKEY);
        courseId = getIntent().getStringExtra(Constant.COURSEID);
        videoCode = getIntent().getStringExtra(Constant.DOWNLOAD_VIDEOCODE);
        courseName = getIntent().getStringExtra(Constant.COURSE_NAME);
        // Defaults to false when the extra is absent, which selects the local-download path.
        isLiveBack = getIntent().getBooleanExtra("isLiveBack", false);
        // Runs after isLiveBack is read because resolveNormalVideoUI uses it to show or hide the
        // audio switch button.
        initGsyplayer();
        handler = new Handler();
        // The runnable posts itself again each time, so timeLength goes up by one per second until
        // unRegisterSomething removes it.
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the result on every key press, then handles the key as usual (Back closes). The
        // position is in milliseconds, so 125400 becomes 125 seconds.
        Intent data = new Intent();
        data.putExtra("time", videoView.getCurrentPositionWhenPlaying() / 1000);
        setResult(RESULT_OK, data);
        return super.onKeyDown(keyCode, event);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timeLength++;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
        // Each branch registers this activity for a different callback: the standard one ends in
        // nskStandardResultUrl, the local one in nskLocalVideoResultUrl.
        if (isLiveBack) {
            NSKUtils.getInstance().setNskStandardResultUrlListener(this,videoCode);
        } else {
            NSKUtils.getInstance().setNskLocalVideoResultUrlListener(this,videoCode);
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }


    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public void onClick(View view, int position) {

    }

    @Override
    public void nskStandardResultUrl(String videoUrl) {
        // Storing the URL first makes sure unRegisterSomething later releases the player this call
        // starts.
        localUrl = videoUrl;
        videoView.getCenterPlay().setVisibility(View.GONE);
        videoView.startPlay(localUrl, courseName, true);
    }

    @Override
    public void nskStandardError(String error) {
        showShortToast(error);
    }

    @Override
    public void nskLocalVideoResultUrl(String playUrl) {
        Log.i("zq", "本地播放" + playUrl);
        localUrl = playUrl;
        // Hidden before starting so the centre play control does not sit over the running video.
        videoView.getCenterPlay().setVisibility(View.GONE);
        // Unlike the live-replay path, local files go through startLocalPlay with no third
        // argument.
        videoView.startLocalPlay(localUrl, courseName);
    }

    private void initGsyplayer() {
        resolveNormalVideoUI();
        initVideoBuilderMode();
        // Lock presses come back through onClick(View, boolean), which switches orientation
        // handling on or off.
        videoView.setLockClickListener(this);
        videoView.setAudioClickListener(this);
        // 设置返回事件监听
        videoView.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Integer division drops the fraction, so a position of 59999 ms is reported as
                // 59.
                data.putExtra("time", videoView.getCurrentPositionWhenPlaying() / 1000);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void resolveNormalVideoUI() {
        videoView.setEnlargeImageRes(R.drawable.videoplayer_full_screen);
        videoView.setShrinkImageRes(R.drawable.videoplayer_full_screen_out);
        videoView.getBackButton().setBackgroundResource(R.drawable.back);
        // The speed and answer buttons are always hidden here; only the audio switch button
        // depends on isLiveBack.
        videoView.getSpeenBtn().setVisibility(View.GONE);
        if (isLiveBack) {
            videoView.getChangeAudioBtn().setVisibility(View.GONE);
        } else {
            videoView.getChangeAudioBtn().setVisibility(View.VISIBLE);
        }
        videoView.getVideoAnswerBtn().setVisibility(View.GONE);
    }

    /**
     * 创建builder初始化播放器
     */
    public void initVideoBuilderMode() {
        initVideo();
        // build applies these options to videoView and makes this activity the receiver of every
        // StandardVideoAllCallBack event logged below.
        getGSYVideoOptionBuilder()
                .setVideoAllCallBack(this)
                .build(getGSYVideoPlayer());
    }

    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // The URL and title start empty because the real URL only arrives later through startPlay
        // or startLocalPlay.
        return new GSYVideoOptionBuilder()
                .setUrl("")
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    /**
     * 初始化播放配置
     */
    public void initVideo() {
        // Disabled at creation so turning the device before playback is ready does not rotate the
        // screen; onPrepared enables it.
        orientationUtils = new OrientationUtils(this, getGSYVideoPlayer());
        orientationUtils.setEnable(false);
        // With no fullscreen button, the method stops here and orientationUtils still exists but
        // no fullscreen listener is attached.
        if (getGSYVideoPlayer().getFullscreenButton() == null) {
            return;
        }
        getGSYVideoPlayer().getFullscreenButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //直接横屏
                        orientationUtils.resolveByClick();
                        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                        getGSYVideoPlayer().startWindowFullscreen(LocalVideoPlayActivity.this, true, true);
                    }
                });
    }

    @Override
    public void onClick(View view, boolean isLock) {
        // While locked, orientation handling is off; unlocking turns it back on.
        if (orientationUtils != null) {
            //配合下方的onConfigurationChanged
            orientationUtils.setEnable(!isLock);
        }
    }

    public GSYBaseVideoPlayer getGSYVideoPlayer() {
        return videoView;
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // initView reaches initVideo through initGsyplayer, so this throw only fires if that path
        // did not run before playback.
        if (orientationUtils == null) {
            throw new NullPointerException("initVideo() or initVideoBuilderMode() first");
        }
        //开始播放了才能旋转和全屏
        orientationUtils.setEnable(true);
        // isPlay gates rotation handling in onConfigurationChanged.
        isPlay = true;
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (orientationUtils != null) {
            // Returns the screen to portrait when the player leaves full screen.
            orientationUtils.backToProtVideo();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            getGSYVideoPlayer().onConfigurationChanged(this, newConfig, orientationUtils);
        }
    }

    @Override
    public void unRegisterSomething() {
        // Removed first so the self-reposting counter stops before the player is torn down.
        handler.removeCallbacks(runnable);
        videoView.destroyHandler();
        if (localUrl != null) {
            // The player is released once playback was started, prepared or not.
            getGSYVideoPlayer().getCurrentPlayer().release();
        }
        // Null-checked because initVideo may not have run before this cleanup.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        // The click, seek, fullscreen and touch callbacks below only write a log line under one
        // tag and do not change playback or state.
        Log.i("zqs", "onClickStartIcon");
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
        Log.i("zqs", "onClickStartError");
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        Log.i("zqs", "onClickStop");
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickStopFullscreen");
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        Log.i("zqs", "onClickResume");
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickResumeFullscreen");
    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {
        Log.i("zqs", "onClickSeekbar");
    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickSeekbarFullscreen");
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        Log.i("zqs", "onAutoComplete");
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        Log.i("zqs", "onEnterFullscreen");
    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {
        Log.i("zqs", "onQuitSmallWidget");
    }

    @Override
    public void onEnterSmallWidget(String url, Object... objects) {
        Log.i("zqs", "onEnterSmallWidget");
    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {
        Log.i("zqs", "onTouchScreenSeekVolume");
    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {
        Log.i("zqs", "onTouchScreenSeekPosition");
    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {
        Log.i("zqs", "onTouchScreenSeekLight");
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        // Playback errors are logged with the URL only; no message is shown to the user.
        Log.i("zqs", "onPlayError" + url);
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        Log.i("zqs", "onClickStartThumb");
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        Log.i("zqs", "onClickBlank");
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        Log.i("zqs", "onClickBlankFullscreen");
    }

}
