// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): turns the activity to landscape/portrait on a click or when
// the device is turned (sensor), while enabled. After a click the sensor is ignored until the device matches.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener listener;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private boolean waitForSensor;

    /**
     * This stub never reads videoPlayer, so the player's full-screen and lock state never hold
     * back a rotation; the library's OrientationUtils keeps the player and checks its state before
     * rotating.
     */
    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        this.activity = activity;
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                int type;
                if (rotation == ORIENTATION_UNKNOWN) {
                    return;
                } else if (rotation <= 30 || rotation >= 330) {
                    type = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                } else if (rotation >= 230 && rotation <= 310) {
                    type = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else if (rotation >= 50 && rotation <= 130) {
                    type = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else {
                    return;
                }
                if (waitForSensor) {
                    waitForSensor = type != screenType;
                } else if (type != screenType) {
                    setOrientation(type);
                }
            }
        };
        listener.enable();
    }

    private void setOrientation(int type) {
        screenType = type;
        activity.setRequestedOrientation(type);
    }

    public void setEnable(boolean enable) {
        if (enable) {
            listener.enable();
        } else {
            listener.disable();
        }
    }

    /** Portrait to landscape, or back. */
    public void resolveByClick() {
        waitForSensor = true;
        setOrientation(screenType == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void backToProtVideo() {
        if (screenType != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            waitForSensor = true;
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void releaseListener() {
        listener.disable();
    }
}
