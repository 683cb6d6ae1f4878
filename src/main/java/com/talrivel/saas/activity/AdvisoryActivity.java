/*
 * Shows web content inside the app and, on leaving, reports how long it stayed open. The static
 * open helper chooses between this screen and the phone dialer; initData records the start time
 * and loads either inline HTML from the content extra or the WEB_URL page, and finish returns the
 * elapsed whole seconds as the result.
 */
package com.talrivel.saas.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.ToastUtil;

/**
 * A web page in the app: consulting (extra WEB_URL), an online replay (WEB_URL, title) or an article
 * (title, content as HTML). On leaving it returns RESULT_OK with "time", the seconds spent on it.
 */
public class AdvisoryActivity extends BaseActivity {
    private long openedAt;

    /** Consults: opens the page of a web customer service, or dials when customerType is not "1". */
    public static void open(Activity activity, String webUrl, String customerType) {
        // An empty address only shows a toast; customer type "1" opens the page here, and any
        // other type, including null, sends the value to the dialer as a phone number.
        if (TextUtils.isEmpty(webUrl)) {
            ToastUtil.showShort("暂时没有咨询");
        } else if ("1".equals(customerType)) {
            Intent intent = new Intent(activity, AdvisoryActivity.class);
            intent.putExtra("WEB_URL", webUrl);
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + webUrl)));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advisory;
    }

    @Override
    protected void initData() {
        openedAt = System.currentTimeMillis();
        // A missing extras bundle becomes an empty one, so the lookups below fall back to their
        // defaults.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        ((TextView) findViewById(R.id.advisory_title)).setText(extras.getString("title", "在线咨询"));
        findViewById(R.id.advisory_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.advisory_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The content extra takes precedence over WEB_URL; it is loaded as HTML text with no base
        // URL.
        if (extras.getString("content") != null) {
            webView.loadDataWithBaseURL(null, extras.getString("content"), "text/html", "utf-8", null);
        } else {
            webView.loadUrl(extras.getString("WEB_URL", ""));
        }
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // Integer division drops the fraction: a stay of 59.9 seconds is reported as 59.
        data.putExtra("time", (int) ((System.currentTimeMillis() - openedAt) / 1000));
        setResult(RESULT_OK, data);
        super.finish();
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
