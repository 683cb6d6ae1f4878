/*
 * Shows the about screen, with a back control that closes it and the installed version name read
 * from VersionUtils, labelled "版本" (version). Everything is wired in initData; the data, error,
 * adapter and reload callbacks are left empty because the screen loads nothing and has no
 * presenter.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.VersionUtils;

/** 关于我们: the app name and the installed version. */
public class SysAboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_about;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    /**
     * The version text is set once, when the screen starts; it is not refreshed afterwards.
     */
    @Override
    protected void initData() {
        findViewById(R.id.about_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.about_version)).setText("版本 " + VersionUtils.getVersionName());
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void showDataError(String message) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }
}
