/*
 * Extends the GSY base player, adding a centre play image and three text buttons to the base
 * class's top container in init. The centre button hides itself and starts playback through
 * clickStartIcon. The audio button reports to AudioClickListener, while the speed and answer
 * buttons get no handler here and are handed out through their getters for the screen to wire.
 * startPlay and startLocalPlay both set the source and start at once; destroyHandler releases the
 * player.
 */
package com.talrivel.saas.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The course video player: the GSY player plus a centre play button and top-bar buttons for speed, switching to
 * audio and answering.
 */
public class SampleControlVideo extends GSYBaseVideoPlayer {
    private ImageView centerPlay;
    private TextView speedBtn;
    private TextView changeAudioBtn;
    private TextView videoAnswerBtn;
    private AudioClickListener audioClickListener;

    public interface AudioClickListener {
        void onClick(View view, int position);
    }

    public SampleControlVideo(Context context) {
        super(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        centerPlay = new ImageView(context);
        centerPlay.setImageResource(android.R.drawable.ic_media_play);
        centerPlay.setOnClickListener(v -> {
            centerPlay.setVisibility(GONE);
            clickStartIcon();
        });
        // Gravity.CENTER places the button in the middle of the player frame, over the video.
        addView(centerPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        speedBtn = topButton(context, "倍速");
        changeAudioBtn = topButton(context, "音频");
        changeAudioBtn.setOnClickListener(v -> {
            if (audioClickListener != null) {
                // This button always reports position 0.
                audioClickListener.onClick(v, 0);
            }
        });
        videoAnswerBtn = topButton(context, "答题");
    }

    /**
     * Adds the button to mTopContainer in call order: speed, then audio, then answer. Its padding
     * is in raw pixels, not dp, and its height fills the bar.
     */
    private TextView topButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setPadding(20, 0, 20, 0);
        mTopContainer.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    /** Plays an online url. */
    public void startPlay(String url, String title, boolean cacheWithPlay) {
        setUp(url, cacheWithPlay, title);
        // setUp must come before startPlayLogic so the player already has the source and title
        // when it starts.
        startPlayLogic();
    }

    /** Plays a downloaded file. */
    public void startLocalPlay(String url, String title) {
        // A local file is never cached while playing, unlike startPlay, where the caller chooses.
        setUp(url, false, title);
        startPlayLogic();
    }

    public void setAudioClickListener(AudioClickListener audioClickListener) {
        this.audioClickListener = audioClickListener;
    }

    public View getCenterPlay() {
        return centerPlay;
    }

    public View getSpeenBtn() {
        return speedBtn;
    }

    public View getChangeAudioBtn() {
        return changeAudioBtn;
    }

    public View getVideoAnswerBtn() {
        return videoAnswerBtn;
    }

    /** Stops the player and its progress updates when the screen goes away. */
    public void destroyHandler() {
        release();
    }
}
