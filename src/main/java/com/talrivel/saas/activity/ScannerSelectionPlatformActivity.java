/*
 * Lets the user choose a tenant platform, either by scanning a QR code in ScannerCodeActivity or
 * by searching in SelectionPlatformActivity. On start it asks the presenter for a version check
 * and offers an update dialog when the server's version is newer. A scanned key goes to the
 * presenter's getTenantInfo. The setTenantInfo callback then either stores the tenant, clears the
 * login and restarts into MainActivity, or opens TenantOfflineActivity. isCheckVersion records
 * whether a version result has arrived and is passed on to the next screen.
 */
package com.talrivel.saas.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.koo96.sdk.DownloadManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.contract.ScannerPlatformContract;
import com.talrivel.saas.course96k.video.Const96k;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.VersionCheckEntity;
import com.talrivel.saas.presenter.ScannerPlatformPresenter;
import com.talrivel.saas.service.UpdateService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.FileUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;
import com.talrivel.saas.util.VersionUtils;
import com.talrivel.saas.widget.UpdateDialog;

import org.greenrobot.eventbus.EventBus;

public class ScannerSelectionPlatformActivity extends BaseActivity<ScannerPlatformPresenter, VersionCheckEntity> implements ScannerPlatformContract.View {
    /**
     * Matched in onActivityResult to pick out the scanner's reply.
     */
    private static final int SCANNER_REQUEST_CODE = 1;
    /**
     * True until checkVersion runs; passed on as the "isCheckVersion" extra.
     */
    private boolean isCheckVersion = true;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.status_Layout);
    }

    @Override
    public ScannerPlatformPresenter getPresenter() {
        return new ScannerPlatformPresenter();
    }

    @Override
    protected void initData() {
        // Attaches the view before checkVersion so the presenter has a view to answer to.
        mPresenter.attachView(this, this);
        mPresenter.checkVersion();
    }

    @Override
    public void checkVersion(VersionCheckEntity entity) {
        // Cleared before the comparison, so it turns false even when no update is offered.
        isCheckVersion = false;
        // An update is offered only when the server's Android version number is strictly greater
        // than the installed one; an equal or older version shows nothing.
        if (VersionUtils.getVersionNum(entity.getEntity().getAnVersion()) > VersionUtils.getVersionNum(VersionUtils.getVersionName())) {
            String anDepict = entity.getEntity().getAnDepict();
            String anUrl = entity.getEntity().getAnUrl();
            UpdateDialog dialog = new UpdateDialog();
            Bundle bundle = new Bundle();
            bundle.putString("info", anDepict);
            // The dialog receives the change notes as "info" and the server's isMust value as
            // "isMust".
            bundle.putString("isMust", entity.getEntity().getIsMust());
            dialog.setArguments(bundle);

            dialog.show(getSupportFragmentManager(), "UpdateDialog");
            // The listener is set after show. Tapping update starts UpdateService with the
            // download URL and initialises DownloadManager at Const96k.DOWNLOAD_PATH, whose
            // callbacks do nothing.
            dialog.setOnUpdateListener(() -> {
                Intent intent = new Intent(this, UpdateService.class);
                intent.putExtra("downloadUrl", anUrl);
                startService(intent);

                DownloadManager.init(Const96k.DOWNLOAD_PATH, new DownloadManager.OnDownloaderInitCompleteListener() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });
            });
        }
    }

    @Override
    public void setTenantInfo(boolean offline, String key, String h5Url, String shopName, long shopId, String liveId) {
        // For an online tenant, persists the key, H5 address, name, id and live id, and marks a
        // tenant as selected. It also copies the H5 address and live id into the static fields of
        // Address.
        if (!offline) {
            PreferencesUtils.putBoolean(this, Constant.SELECTED, true);
            PreferencesUtils.putString(this, Constant.SHOP_KEY, key);
            PreferencesUtils.putString(this, Constant.H5URL, h5Url);
            PreferencesUtils.putString(this, Constant.SHOP_NAME, shopName);
            PreferencesUtils.putLong(this, Constant.SHOP_ID, shopId);
            PreferencesUtils.putString(this, Constant.LIVE_ID, liveId);

            Address.H5URL = h5Url;
            Address.LIVE_ID = liveId;

            // Switching tenant logs the user out: the id goes back to the default, the token is
            // emptied in both preferences and DemoApplication, and shopKey points to the new
            // tenant.
            PreferencesUtils.putLong(ScannerSelectionPlatformActivity.this, Constant.USERIDKEY, Constant.USERDEFAULTID);
            PreferencesUtils.putString(ScannerSelectionPlatformActivity.this, Constant.USER_LOGIN_TOKEN, "");
            DemoApplication.userLoginToken = "";
            DemoApplication.shopKey = key;
            // Clears the external cache folder as part of the switch.
            FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir().getAbsolutePath(), false);

            // Posts a Message with what 27 and arg1 28, and then a LoginEvent, on the default
            // EventBus so subscribers can react to the switch.
            Message message = new Message();
            message.what = 27;
            message.arg1 = 28;
            EventBus.getDefault().post(message);
            EventBus.getDefault().post(new LoginEvent());
            // Closes the activities tracked by AppManager before MainActivity is started below;
            // this screen then finishes as well.
            AppManager.getAppManager().finishAllActivity();

            Bundle bundle = new Bundle();
            // Tells MainActivity whether the version result had already arrived here.
            bundle.putBoolean("isCheckVersion", isCheckVersion);
            startActivity(MainActivity.class, bundle);
            finish();
        } else {
            // For an offline tenant, nothing is saved and this screen stays open beneath
            // TenantOfflineActivity, which receives only the shop name.
            Bundle bundle = new Bundle();
            bundle.putString(Constant.SHOP_NAME, shopName);
            startActivity(TenantOfflineActivity.class, bundle);
        }
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scanner_selection_layout;
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void setAdapter() {

    }

    @Override
    public void showDataSuccess(VersionCheckEntity entity) {

    }

    @Override
    public void showDataError(String message) {

    }

    @OnClick({R.id.enter_by_scanner, R.id.enter_by_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.enter_by_scanner:
                // The camera permission is requested on every tap. The scanner opens only when it
                // is granted, using SCANNER_REQUEST_CODE so its reply reaches onActivityResult.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                startActivityForResult(new Intent(this, ScannerCodeActivity.class), SCANNER_REQUEST_CODE);
                            } else {
                                ToastUtil.show("扫码需要您授权相机的使用权限", Toast.LENGTH_SHORT);
                            }
                        });
                break;
            case R.id.enter_by_search:
                Intent intent = new Intent(this, SelectionPlatformActivity.class);
                intent.putExtra("isCheckVersion", isCheckVersion);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the scanner is handled; backing out of the scanner returns
        // RESULT_CANCELED and nothing happens. On success, data carries the key under "shopKey".
        if (resultCode == RESULT_OK && requestCode == SCANNER_REQUEST_CODE) {
            mPresenter.getTenantInfo(data.getStringExtra("shopKey"));
        }
    }
}
