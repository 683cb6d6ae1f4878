/*
 * Drives the settings screen: it shows the cached-file size, the installed or newer app version,
 * the WiFi-only download switch and a logout button that only appears while a user is stored.
 * getPresenter creates the presenter that initView attaches and uses to start the version check,
 * and the result returns in showDataSuccess or showDataError. A newer server version sets
 * isUpdate, anDepict and updateUrl, so a later tap on the update row opens the update dialog. That
 * dialog leads to the storage-permission check and then to UpdateService with updateUrl. Logging
 * out clears the stored user and token, deletes the external cache and notifies EventBus
 * subscribers before the screen closes.
 */
package com.talrivel.saas.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.VersionCheckContract;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.VersionCheckEntity;
import com.talrivel.saas.presenter.VersionCheckPresenter;
import com.talrivel.saas.service.UpdateService;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.FileUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.VersionUtils;
import com.talrivel.saas.widget.ClearCachePop;
import com.talrivel.saas.widget.ExitLoginPop;
import com.talrivel.saas.widget.UpdateDialog;
import com.talrivel.saas.widget.UsualDialog;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设置界面
 */
public class SysSettingActivity extends BaseActivity<VersionCheckPresenter, VersionCheckEntity> implements EasyPermissions.PermissionCallbacks, VersionCheckContract.View, ClearCachePop.OnClearCacheListener, ExitLoginPop.OnExitClickListener {

    @BindView(R.id.sys_only_wifi_switch)
    CheckBox sysOnlyWifiSwitch;
    @BindView(R.id.sys_sdcard_space)
    TextView sysSdcardSpace;
    @BindView(R.id.sys_out_login_btn)
    TextView outLogin;
    @BindView(R.id.version_dis)
    TextView versionDis;
    @BindView(R.id.local_versionNum)
    TextView localVersionNum;
    @BindView(R.id.has_new_apk)
    ImageView hasNewApk;
    private ClearCachePop clearCachePop;
    private ExitLoginPop exitLoginPop;
    private String anDepict;//安卓更新描述
    /**
     * True only after showDataSuccess has seen a newer server version; the update row's click
     * handler does nothing while it is false.
     */
    private boolean isUpdate;
    private VersionCheckPresenter versionCheckPresenter;
    /**
     * Byte count measured in initData; formetFileSize holds its display text.
     */
    private long cacheSize;
    private String formetFileSize;
    /**
     * Set in initData and read again by onClearClick, so the cache that is cleared is the same one
     * that was measured.
     */
    private File cacheDir;
    /**
     * Download address from the version response; it stays null until a newer version is reported,
     * and both download paths pass it to UpdateService.
     */
    private String updateUrl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_sys_setting;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.activity_sys_setting);
    }

    /**
     * The presenter is kept in a field because initView calls attachView and checkVersion on it,
     * so this must run before initView.
     */
    @Override
    public VersionCheckPresenter getPresenter() {
        versionCheckPresenter = new VersionCheckPresenter(this);
        return versionCheckPresenter;
    }

    /**
     * This runs every time the screen comes back to the front, so the logout button follows a
     * login or logout done on another screen; the default user id means nobody is logged in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        localUserId = PreferencesUtils.getLong(this, Constant.USERIDKEY);
        if (localUserId == Constant.USERDEFAULTID) {
            outLogin.setVisibility(View.GONE);
        } else {
            outLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        // The view is attached before checkVersion so that the check's result can reach
        // showDataSuccess or showDataError.
        versionCheckPresenter.attachView(this, this);
        clearCachePop = new ClearCachePop(this);
        clearCachePop.setOnClearCacheListener(this);
        exitLoginPop = new ExitLoginPop(this);
        exitLoginPop.setOnExitClickListener(this);

        // The switch shows the stored ONLY_WIFI flag: it is checked when downloads are allowed on
        // WiFi only.
        if (PreferencesUtils.getBoolean(this, Constant.ONLY_WIFI)) {
            sysOnlyWifiSwitch.setChecked(true);
        } else {
            sysOnlyWifiSwitch.setChecked(false);
        }
        // The installed version is shown, and isUpdate reset, until the server answer arrives; if
        // the answer is not newer, showDataSuccess shows the same state again.
        showLocalVersion();
        versionCheckPresenter.checkVersion();
    }

    /**
     * Measures the app's internal cache folder and shows its formatted size; any exception is
     * swallowed, which leaves the size label unchanged.
     */
    @Override
    protected void initData() {
        try {
            cacheDir = getCacheDir();
            cacheSize = FileUtil.getFolderSize(cacheDir);
            formetFileSize = FileUtil.FormetFileSize(cacheSize);
            sysSdcardSpace.setText(formetFileSize);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setAdapter() {

    }

    /**
     * One handler serves all ten ids that the view binding wires to it, and each case branches on
     * the clicked view's id.
     */
    @OnClick({R.id.loginout_account, R.id.switch_platform_btn, R.id.sys_out_login_btn, R.id.sys_clear_cache_btn, R.id.sys_only_wifi_switch, R.id.sys_about_btn, R.id.sys_setting_back, R.id.user_policy_btn, R.id.user_privacy_btn, R.id.sys_apk_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sys_apk_update:
                // Until the version check has found a newer version, a tap on this row has no
                // effect.
                if (isUpdate) {
                    UpdateDialog dialog = new UpdateDialog();
                    Bundle b = new Bundle();
                    b.putString("info", anDepict);
                    // The dialog gets the update description and isMust set to "off"; when the
                    // user confirms, againApplyPermissions starts the download or asks for storage
                    // access first.
                    b.putString("isMust", "off");
                    dialog.setArguments(b);
                    dialog.show(getSupportFragmentManager(), "UpdateDialog");
                    dialog.setOnUpdateListener(() -> againApplyPermissions());
                }
                break;
            case R.id.user_policy_btn:
                startActivity(new Intent(this, ProtocolActivity.class));
                break;
            case R.id.user_privacy_btn:
                Intent intent = new Intent(this, ProtocolActivity.class);
                intent.putExtra("isPrivacy", true);
                startActivity(intent);
                break;
            case R.id.switch_platform_btn:
                UsualDialog usualDialog = new UsualDialog();
                usualDialog.setMessage("确定要切换当前平台吗？\n选择切换后将退出当前登录!");
                usualDialog.setOnNegativeClickListener("取消", () -> {
                });
                // Confirming only opens the platform selection screen; nothing here clears the
                // login.
                usualDialog.setOnPositiveClickListener("确定", () -> startActivity(ScannerSelectionPlatformActivity.class));
                usualDialog.setPositiveColor(R.color.main_color);
                usualDialog.show(getSupportFragmentManager(), "UsualDialog");
                break;
            case R.id.loginout_account:
                LoginOutActivity.start(this);
                break;
            case R.id.sys_only_wifi_switch:
                // A CheckBox flips its checked state before the click reaches here. isChecked() is
                // therefore the new state, and the stored flag is written as that state, as
                // initView reads it.
                if (sysOnlyWifiSwitch.isChecked()) {
                    Log.i("zq", "6666");
                    PreferencesUtils.putBoolean(this, Constant.ONLY_WIFI, true);
                    sysOnlyWifiSwitch.setChecked(true);
                } else {
                    Log.i("zq", "9999");
                    PreferencesUtils.putBoolean(this, Constant.ONLY_WIFI, false);
                    sysOnlyWifiSwitch.setChecked(false);
                }
                break;
            case R.id.sys_about_btn:
                startActivity(SysAboutActivity.class);
                break;
            // The popup asks for confirmation, and the actual logout happens in onExitClick.
            case R.id.sys_out_login_btn:
                exitLoginPop.showPopupWindow();
                break;
            case R.id.sys_clear_cache_btn:
                clearCachePop.showPopupWindow();
                break;
            case R.id.sys_setting_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Deletes the cached files under the folder measured in initData and blanks the size label
     * instead of measuring it again.
     */
    @Override
    public void onClearClick() {
        FileUtil.deleteFolderFile(cacheDir.getAbsolutePath(), true);
        sysSdcardSpace.setText("");
        clearCachePop.dismiss();
    }

    /**
     * Logs out. The stored user id goes back to the default value, which onResume reads as no user
     * and uses to hide this button.
     */
    @Override
    public void onExitClick() {
        PreferencesUtils.putLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
        // The token is cleared both in preferences and in the application's static copy, so code
        // that reads either one sees no login.
        DemoApplication.userLoginToken = "";
        FileUtil.deleteFolderFile(DemoApplication.getAppContext().getExternalCacheDir().getAbsolutePath(), false);
        exitLoginPop.dismiss();

        // Subscribers are told with a Message carrying fixed what and arg1 values and then with a
        // LoginEvent; both are posted before finish closes the screen.
        Message message = new Message();
        message.what = 27;
        message.arg1 = 28;
        EventBus.getDefault().post(message);
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataSuccess(VersionCheckEntity entity) {
        // A version counts as new only if its numeric form is strictly greater than the installed
        // one; an equal or older server version falls back to the installed-version display.
        if (VersionUtils.getVersionNum(entity.getEntity().getAnVersion()) > VersionUtils.getVersionNum(VersionUtils.getVersionName())) {
            anDepict = entity.getEntity().getAnDepict();
            updateUrl = entity.getEntity().getAnUrl();
            versionDis.setText("有新版本");
            // When an update exists, the version label shows the server's version rather than the
            // installed one.
            localVersionNum.setText(entity.getEntity().getAnVersion());
            hasNewApk.setVisibility(View.VISIBLE);
            isUpdate = true;
        } else {
            showLocalVersion();
        }
    }

    /**
     * Resets the version row to the installed version and clears isUpdate, so a stale update state
     * cannot open the dialog.
     */
    private void showLocalVersion() {
        versionDis.setText("当前版本");
        localVersionNum.setText(VersionUtils.getVersionName());
        hasNewApk.setVisibility(View.GONE);
        isUpdate = false;
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    /**
     * 申请权限
     */
    private void againApplyPermissions() {
        // Both storage permissions must already be granted to start UpdateService at once.
        // Otherwise request code 1 asks for them, and onPermissionsGranted starts the same
        // download when they are granted.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //已经打开权限
            Intent intent = new Intent(this, UpdateService.class);
            intent.putExtra("downloadUrl", updateUrl);
            startService(intent);
        } else {
            EasyPermissions.requestPermissions(this, "职考网需要开启您的下载功能,请打开权限", 1, perms);
        }
    }

    /**
     * Starts the download with updateUrl without checking requestCode; the shown code only ever
     * requests permissions with code 1.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Intent intent = new Intent(this, UpdateService.class);
        intent.putExtra("downloadUrl", updateUrl);
        startService(intent);
    }

    /**
     * A denial does nothing, so the download is not started and the user must tap the update row
     * again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    protected void reloadActivity() {

    }
}
