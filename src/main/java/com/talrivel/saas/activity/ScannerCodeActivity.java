/*
 * Runs a camera QR scanner. For a URI containing "?dataKey=", it returns that key to the caller as
 * the "shopKey" extra with RESULT_OK and closes. Every other scan shows a toast and leaves the
 * screen open. The scanner view is found and configured in initData, and onResume and onPause pass
 * the activity lifecycle on to it.
 */
package com.talrivel.saas.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.githang.statusbar.StatusBarCompat;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.URIParsedResult;
import com.mylhyl.zxing.scanner.ScannerView;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;

public class ScannerCodeActivity extends BaseActivity {
    private ScannerView scanner;
    @Override
    public int getLayoutId() {
        // Sets the status bar colour as a side effect of supplying the layout.
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.main_color));
        return R.layout.activity_scanner_code_layout;
    }

    @Override
    protected void initData() {
        scanner = findViewById(R.id.scanner_view);
        scanner.setOnScannerCompletionListener((rawResult, parsedResult, barcode) -> {
            if (parsedResult == null) {
                Toast.makeText(this, "无效的二维码", Toast.LENGTH_SHORT).show();
                return;
            }

            // Only URI results are accepted; text, contact and other parsed types get the
            // unsupported toast.
            if (parsedResult.getType() == ParsedResultType.URI) {
                String url = ((URIParsedResult)parsedResult).getDisplayResult();
                // The key must follow a literal "?", so "...?a=1&dataKey=x" is rejected while
                // "...?dataKey=x&a=1" is accepted.
                if (url.contains("?dataKey=")) {
                    // Takes the value after "?dataKey=" up to the next parameter:
                    // "...?dataKey=abc&t=1" gives "abc".
                    String dataKey = url.substring(url.indexOf("?dataKey=") + 9).split("&")[0];
                    Intent intent = new Intent();
                    intent.putExtra("shopKey", dataKey);
                    // ScannerSelectionPlatformActivity reads this "shopKey" extra in its
                    // onActivityResult.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(this, "不支持该二维码", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "不支持该二维码", Toast.LENGTH_SHORT).show();
            }
        });
        scanner.setDrawText("将二维码放入框内即可自动扫描", true);
        scanner.setDrawTextColor(ContextCompat.getColor(this, R.color.main_color));
        scanner.setLaserColor(ContextCompat.getColor(this, R.color.main_color));
        scanner.setLaserFrameBoundColor(ContextCompat.getColor(this, R.color.main_color));
        findViewById(R.id.back).setOnClickListener(view -> finish());
    }

    @Override
    protected void onResume() {
        // scanner is assigned in initData, so initData must have run during creation before the
        // first onResume.
        scanner.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        scanner.onPause();
        super.onPause();
    }

    @Override
    public void applyResult() {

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
    public void showDataSuccess(Object entity) {

    }

    @Override
    public void showDataError(String message) {

    }
}
