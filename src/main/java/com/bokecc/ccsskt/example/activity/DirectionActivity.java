/*
 * Shows the two speak modes as radio buttons, marks the client's current mode, and asks the client
 * to switch when one is tapped. A successful switch posts the mode on EventBus as a boxed Integer
 * and closes the screen. A failure re-marks the client's mode and shows the error. Mode changes
 * made elsewhere arrive as SPEAK_MODE events and only re-mark the buttons.
 */
package com.bokecc.ccsskt.example.activity;

import android.widget.RadioButton;

import com.bokecc.ccsskt.example.base.CCBaseActivity;
import com.bokecc.ccsskt.example.entity.MyEBEvent;
import com.bokecc.sskt.base.CCAtlasClient;
import com.talrivel.saas.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Chooses the room's speak mode (how a mic request is answered); the choice is posted as an Integer for the settings. */
public class DirectionActivity extends CCBaseActivity {
    private RadioButton[] mModes;

    @Override
    public int getLayoutId() {
        return R.layout.sskt_activity_direction;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.sskt_speak_mode);
        // Index 0 is the named mode and index 1 the free mode; check relies on this order.
        mModes = new RadioButton[]{findViewById(R.id.sskt_speak_named), findViewById(R.id.sskt_speak_free)};
        for (int i = 0; i < mModes.length; i++) {
            final int mode = i == 0 ? CCAtlasClient.SPEAK_MODE_NAMED : CCAtlasClient.SPEAK_MODE_FREE;
            mModes[i].setOnClickListener(v -> choose(mode));
        }
        check(CCAtlasClient.getInstance().getSpeakMode());
    }

    private void check(int mode) {
        // Both buttons are set each time, so a mode equal to neither constant leaves both
        // unchecked.
        mModes[0].setChecked(mode == CCAtlasClient.SPEAK_MODE_NAMED);
        mModes[1].setChecked(mode == CCAtlasClient.SPEAK_MODE_FREE);
    }

    private void choose(final int mode) {
        CCAtlasClient.getInstance().setSpeakMode(mode, new CCAtlasClient.AtlasCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                // The int is boxed, so SettingActivity's Integer subscriber receives it, not its
                // MyEBEvent one.
                EventBus.getDefault().post(mode);
                finish();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // The tapped button is already checked, so the client's unchanged mode has to be
                // marked again.
                check(CCAtlasClient.getInstance().getSpeakMode());
                showShortToast(errMsg);
            }
        });
    }

    /** Another teacher or assistant changed the mode. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(MyEBEvent event) {
        if (event.what == MyEBEvent.SPEAK_MODE) {
            check(event.arg);
        }
    }
}
