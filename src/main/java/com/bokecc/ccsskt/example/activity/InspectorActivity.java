/*
 * Runs the shared room with the inspector's layout and no controls of its own. Every room event
 * goes to the shared handling, and the bottom bar used for full screen and toggling is this
 * layout's RelativeLayout.
 */
package com.bokecc.ccsskt.example.activity;

import android.view.View;
import android.widget.RelativeLayout;

import com.bokecc.ccsskt.example.entity.MyEBEvent;
import com.talrivel.saas.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The inspector's room: watches the class and reads the chat without taking part. */
public class InspectorActivity extends RoomActivity {
    RelativeLayout mBottomLayout;

    @Override
    public int getLayoutId() {
        return R.layout.sskt_activity_inspector;
    }

    @Override
    protected View bottomBar() {
        return mBottomLayout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(MyEBEvent event) {
        onRoomEvent(event);
    }
}
