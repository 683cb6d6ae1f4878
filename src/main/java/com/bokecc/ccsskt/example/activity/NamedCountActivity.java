/*
 * Counts down a roll call from the seconds passed in EXTRA_SECONDS. It also shows how many answers
 * the client has recorded against the number of students in the room. The countdown re-posts
 * itself on a main-thread Handler each second until it reaches zero. The answer count is
 * recomputed on every answer or member-list event, and unRegisterSomething drops any pending tick.
 */
package com.bokecc.ccsskt.example.activity;

import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import com.bokecc.ccsskt.example.base.CCBaseActivity;
import com.bokecc.ccsskt.example.entity.MyEBEvent;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.talrivel.saas.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** A running roll call: the seconds left and how many of the room's students have answered. */
public class NamedCountActivity extends CCBaseActivity {
    /** int: the seconds the roll call runs. */
    public static final String EXTRA_SECONDS = "sskt_named_seconds";

    private final Handler mHandler = new Handler();
    private long mEnd;
    private TextView mLeft;
    private TextView mCount;

    @Override
    public int getLayoutId() {
        return R.layout.sskt_activity_named_count;
    }

    @Override
    protected void initView() {
        setBarTitle(R.string.sskt_roll_call);
        mLeft = findViewById(R.id.sskt_named_left);
        mCount = findViewById(R.id.sskt_named_count);
        findViewById(R.id.sskt_named_close).setOnClickListener(v -> finish());
        // The end time is kept on the uptime clock. A missing extra gives 0 seconds, so the first
        // tick already shows the end.
        mEnd = SystemClock.uptimeMillis() + getIntent().getIntExtra(EXTRA_SECONDS, 0) * 1000L;
        tick();
        showCount();
    }

    private void tick() {
        // Rounds up to whole seconds: 2500 ms left gives (2500 + 999) / 1000 = 3, 1 ms gives 1,
        // and 0 or less gives 0.
        long left = (mEnd - SystemClock.uptimeMillis() + 999) / 1000;
        if (left > 0) {
            mLeft.setText(getString(R.string.sskt_named_left, (int) left));
            // Each tick measures from mEnd again, so late ticks don't add up to drift.
            mHandler.postDelayed(this::tick, 1000);
        } else {
            mLeft.setText(R.string.sskt_named_over);
        }
    }

    private void showCount() {
        CCAtlasClient client = CCAtlasClient.getInstance();
        int students = 0;
        // Only TALKER members count as students.
        for (CCUser u : client.getUserList()) {
            if (u.getUserRole() == CCAtlasClient.TALKER) {
                students++;
            }
        }
        mCount.setText(getString(R.string.sskt_named_count, client.getRollCallAnswered().size(), students));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInteractEvent(MyEBEvent event) {
        if (event.what == MyEBEvent.ROLL_CALL_ANSWER || event.what == MyEBEvent.USER_LIST) {
            showCount();
        }
    }

    @Override
    public void unRegisterSomething() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
