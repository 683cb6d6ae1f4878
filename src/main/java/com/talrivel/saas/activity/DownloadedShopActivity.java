/*
 * Shows a page whose title is the shop name passed in the intent extras and whose back image
 * closes it. Its other BaseActivity hooks are empty.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.util.Constant;

public class DownloadedShopActivity extends BaseActivity {
    @BindView(R.id.download_shop_back)
    ImageView downloadShopBack;
    @BindView(R.id.download_shop_title)
    TextView downloadShopTitle;

    @Override
    public void setAdapter() {

    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_downloaded_shop;
    }

    @Override
    protected void initData() {
        // The launching intent must carry extras. A missing SHOP_NAME gives null, which the
        // TextView shows as empty text.
        Bundle extras = getIntent().getExtras();
        // The back image's listener is set here in code, because the view binding attaches no
        // click listeners for this activity.
        downloadShopBack.setOnClickListener(view -> finish());
        downloadShopTitle.setText(extras.getString(Constant.SHOP_NAME));
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    protected void reloadActivity() {

    }

}
