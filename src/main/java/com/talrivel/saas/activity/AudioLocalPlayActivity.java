package com.talrivel.saas.activity;

import android.os.Message;

import com.talrivel.saas.course96k.LocalAudioPlayActivity;
import com.talrivel.saas.course96k.Message.Cons;
import com.talrivel.saas.course96k.Message.DownloadMessage;
import com.talrivel.saas.entity.CourseAudioMessage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The offline audio player that DownloadedNewActivity starts: LocalAudioPlayActivity (and its view binding), whose
 * chapter list also takes in audio that finishes downloading meanwhile.
 */
public class AudioLocalPlayActivity extends LocalAudioPlayActivity {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getDownloadServiceEvent(DownloadMessage message) {
        if (message.type == Cons.DOWNLOAD_FINISH) {
            loadTracks();
        }
    }

    /** Listed in MyEventBusIndex; no message of the app concerns this player. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocalAudioServiceData(Message message) {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage message) {
        super.getAudioServiceMsg(message);
    }
}
