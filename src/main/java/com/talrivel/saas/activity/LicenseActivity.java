/*
 * Shows a fixed licence image in a PhotoView, which lets the user zoom and pan it, with a back
 * arrow that finishes the activity. Both are wired in initData; nothing is loaded from the
 * network, so the other BaseActivity hooks are left empty.
 */
package com.talrivel.saas.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;

public class LicenseActivity extends BaseActivity {


    @BindView(R.id.license_title_back)
    ImageView licenseTitleBack;
    @BindView(R.id.license_image)
    PhotoView licenseImage;

    @Override
    protected View injectTarget() {
        // No state view is supplied, so there is nothing to inject loading or error states into.
        return null;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void initData() {
        licenseTitleBack.setOnClickListener(view -> {
            finish();
        });
        // The image comes from a bundled drawable, so nothing has to be loaded before it is shown.
        licenseImage.setImageResource(R.drawable.zhikaowang_license);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_license;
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
