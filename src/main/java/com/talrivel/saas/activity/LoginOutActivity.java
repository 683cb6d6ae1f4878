/*
 * Guards an account cancellation with a confirmation dialog and sends it through
 * LoginOutPresenter. Before the dialog the stored user id is checked, so a guest gets a toast and
 * no dialog. When the presenter reports success through showResult, the local login is cleared and
 * other screens are told over EventBus. Then this screen and the settings screen close.
 */
package com.talrivel.saas.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.LoginOutContract;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.LoginOutPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.widget.UsualDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销账号: after a confirmation the account is cancelled on the server, then the app logs out as
 * SysSettingActivity's exit does and the settings screen closes too.
 */
public class LoginOutActivity extends BaseActivity<LoginOutPresenter, PublicEntity> implements LoginOutContract.View {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginOutActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_out;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public LoginOutPresenter getPresenter() {
        return new LoginOutPresenter();
    }

    @Override
    protected void initView() {
        // Attached in initView, before any click can reach mPresenter.
        mPresenter.attachView(this, this);
        findViewById(R.id.login_out_back).setOnClickListener(v -> finish());
        findViewById(R.id.login_out_btn).setOnClickListener(v -> {
            // Read from preferences at click time, so a logout made elsewhere is seen.
            long userId = PreferencesUtils.getLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
            if (userId == Constant.USERDEFAULTID) {
                showShortToast("请先登录");
                return;
            }
            UsualDialog dialog = new UsualDialog();
            dialog.setMessage("注销后账号的全部信息将被删除且无法恢复，确定注销吗？");
            // Cancel is given an empty action.
            dialog.setOnNegativeClickListener("取消", () -> {
            });
            // The user id goes as the second argument, as a string; the first is null.
            dialog.setOnPositiveClickListener("注销", () -> mPresenter.cancellation(null, String.valueOf(userId)));
            dialog.setPositiveColor(R.color.acc_red);
            dialog.show(getSupportFragmentManager(), "UsualDialog");
        });
    }

    @Override
    public void showResult() {
        // The stored id, the stored token and the in-memory token are reset before the events are
        // posted, so subscribers read the logged-out state.
        PreferencesUtils.putLong(this, Constant.USERIDKEY, Constant.USERDEFAULTID);
        PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, "");
        DemoApplication.userLoginToken = "";
        Message message = new Message();
        // ExpertDetailActivity.updateAgain reloads its questions on what 27; arg1 carries 28 for
        // any subscriber that checks it.
        message.what = 27;
        message.arg1 = 28;
        EventBus.getDefault().post(message);
        EventBus.getDefault().post(new LoginEvent());
        showShortToast("账号已注销");
        // Also closes SysSettingActivity, so going back does not return to the settings of the
        // cancelled account.
        AppManager.getAppManager().finishActivity(SysSettingActivity.class);
        finish();
    }

    @Override
    public void showDataError(String message) {
        showShortToast(message);
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void setAdapter() {
    }
}
