/*
 * Runs the assistant's room on TeacherActivity's screen logic with its own layout.
 */
package com.bokecc.ccsskt.example.activity;

import android.widget.ImageButton;

import com.bokecc.ccsskt.example.entity.MyEBEvent;
import com.bokecc.sskt.base.bean.CCUser;
import com.talrivel.saas.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The assistant's room: the teacher's jobs without recording and screen sharing. */
public class AssistantActivity extends TeacherActivity {
    ImageButton mAssistantChatButton;

    @Override
    public int getLayoutId() {
        return R.layout.sskt_activity_assistant;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(CCUser user) {
        // A member picked in ListActivity goes to TeacherActivity's handler, which acts only on
        // students.
        super.onInteractEvent(user);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(MyEBEvent event) {
        // Room events take the same path as in the teacher's room.
        super.onInteractEvent(event);
    }
}
