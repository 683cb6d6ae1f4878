/*
 * Reads the roll-call length in seconds and asks the client to start a roll call. On success it
 * opens NamedCountActivity with those seconds and closes itself. The screen also closes when the
 * class ends.
 */
package com.bokecc.ccsskt.example.activity;

import android.content.Intent;
import android.widget.EditText;

import com.bokecc.ccsskt.example.base.CCBaseActivity;
import com.bokecc.ccsskt.example.entity.MyEBEvent;
import com.bokecc.sskt.base.CCAtlasClient;
import com.talrivel.saas.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Roll call: the teacher or assistant sets how long the students have to answer, and starts it. */
public class NamedActivity extends CCBaseActivity {
    private EditText mTime;

    @Override
    public int getLayoutId() {
        return R.layout.sskt_activity_named;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.sskt_roll_call);
        mTime = findViewById(R.id.sskt_named_time);
        findViewById(R.id.sskt_named_start).setOnClickListener(v -> start());
    }

    private void start() {
        final int seconds;
        try {
            // Spaces around the number are trimmed; empty or non-numeric input shows a toast and
            // starts nothing.
            seconds = Integer.parseInt(mTime.getText().toString().trim());
        } catch (NumberFormatException e) {
            showShortToast(getString(R.string.sskt_named_time_empty));
            return;
        }
        CCAtlasClient.getInstance().startRollCall(seconds, new CCAtlasClient.AtlasCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
                // The same seconds set the countdown length in NamedCountActivity.
                startActivity(new Intent(NamedActivity.this, NamedCountActivity.class).putExtra(NamedCountActivity.EXTRA_SECONDS, seconds));
                finish();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                showShortToast(errMsg);
            }
        });
    }

    /** The class ended: there is no one to call. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(MyEBEvent event) {
        // For CLASS_STATUS, obj false means the class is no longer live.
        if (event.what == MyEBEvent.CLASS_STATUS && !(Boolean) event.obj) {
            finish();
        }
    }
}
