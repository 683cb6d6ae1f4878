/*
 * Shows a document lesson in a WebView, with its title taken from COURSE_NAME and the page taken
 * from WEB_URL. EventBus handlers keep an audio bar in step with audio state and progress messages
 * and store sticky share info. The share button opens a BottomDialog only after a share message
 * with what 120 has arrived.
 */
package com.talrivel.saas.activity;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.entity.CourseAudioMessage;
import com.talrivel.saas.entity.CourseDetailToOtherMessage;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.widget.BottomDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A document lesson (extras COURSE_NAME, WEB_URL). While an audio lesson plays underneath, a bar shows
 * its name and position.
 */
public class DocDetailActivity extends BaseActivity {
    private TextView audioBar;
    private CourseDetailToOtherMessage share;

    @Override
    public int getLayoutId() {
        return R.layout.activity_doc_detail;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.doc_title)).setText(getIntent().getStringExtra(Constant.COURSE_NAME));
        audioBar = findViewById(R.id.doc_audio_bar);
        findViewById(R.id.doc_back).setOnClickListener(v -> finish());
        findViewById(R.id.doc_share).setOnClickListener(v -> {
            if (share != null) {
                new BottomDialog(share.shareUrl, share.courseName, share.courseDes, share.courseImageUrl).show(this, 0);
            }
        });
        WebView webView = findViewById(R.id.doc_web);
        webView.setWebViewClient(new WebViewClient());
        // A missing URL extra loads an empty string instead of passing null.
        webView.loadUrl(getIntent().getStringExtra("WEB_URL") == null ? "" : getIntent().getStringExtra("WEB_URL"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceMsg(CourseAudioMessage message) {
        audioBar.setVisibility(View.VISIBLE);
        // Rewriting the text also drops any time suffix; the next progress message adds it back.
        audioBar.setText((message.playing ? "正在播放: " : "已暂停: ") + message.name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAudioServiceData(Message message) {
        // Acts only on progress messages, and only after a state message has made the bar visible.
        if (message.what == AudioPlayActivity.AUDIO_PROGRESS && audioBar.getVisibility() == View.VISIBLE) {
            // arg1 is in milliseconds; 125000 gives s = 125, which shows as "02:05".
            int s = message.arg1 / 1000;
            // Strips the previous " mm:ss" suffix so each update replaces the time instead of
            // adding to it.
            String text = audioBar.getText().toString().replaceAll(" \\d\\d:\\d\\d$", "");
            audioBar.setText(String.format("%s %02d:%02d", text, s / 60, s % 60));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getShareInfo(CourseDetailToOtherMessage message) {
        // Being sticky, a message posted before this screen opened is still delivered; only
        // messages with what 120 are kept.
        if (message.what == 120) {
            share = message;
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String message) {
    }
}
