/*
 * Shows the room's current speak mode and opens DirectionActivity to change it. The label follows
 * the mode from two sources: SPEAK_MODE room events, and the boxed Integer that DirectionActivity
 * posts after a successful change.
 */
package com.bokecc.ccsskt.example.activity;

import android.widget.TextView;

import com.bokecc.ccsskt.example.base.CCBaseActivity;
import com.bokecc.ccsskt.example.entity.MyEBEvent;
import com.bokecc.sskt.base.CCAtlasClient;
import com.talrivel.saas.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Room settings of the teacher or assistant: the speak mode (chosen in DirectionActivity). */
public class SettingActivity extends CCBaseActivity {
    private TextView mSpeakMode;

    @Override
    public int getLayoutId() {
        return R.layout.sskt_activity_setting;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.sskt_setting);
        mSpeakMode = findViewById(R.id.sskt_setting_speak_mode);
        findViewById(R.id.sskt_setting_speak).setOnClickListener(v -> startActivity(DirectionActivity.class));
        showSpeakMode(CCAtlasClient.getInstance().getSpeakMode());
    }

    private void showSpeakMode(int mode) {
        // The mode value indexes sskt_speak_modes, so the array must list the modes in the order
        // of their values.
        mSpeakMode.setText(getResources().getStringArray(R.array.sskt_speak_modes)[mode]);
    }

    /** The mode changed in the room (by anyone). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(MyEBEvent event) {
        if (event.what == MyEBEvent.SPEAK_MODE) {
            showSpeakMode(event.arg);
        }
    }

    /** The mode chosen in DirectionActivity. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(Integer mode) {
        showSpeakMode(mode);
    }
}
