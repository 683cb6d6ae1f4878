/*
 * showSection shows one of the three input sections and stores its key, which submit dispatches
 * on, so a section switch also changes what the submit button sends. Code requests start a
 * 60-second countdown on the button that asked. Server answers come back through the contract:
 * applyResult ends a binding, setLoginPwd reuses this same screen for the password section, and
 * setPerfectPwdSuccess closes it.
 */
package com.talrivel.saas.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.AppManager;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.BindingPersonalContract;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.BindingPersonalPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.CountDownTimerUtils;
import com.talrivel.saas.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a phone (CHANGE_USERINFO_KEY = BINDING_USERINFO_PHONENUM, the default) or an email (KEY_EMAIL), or sets
 * the login password (KEY_PWD). The phone is bound to the session (SESSIONID): after a register or a login the
 * server may answer SUBJECT (choose subjects next) or sign the user in (administrator), who then sets a password.
 */
public class BindingPersonalActivity extends BaseActivity<BindingPersonalPresenter, PublicEntity> implements BindingPersonalContract.View {
    public static final String KEY_EMAIL = "bindingEmail";
    public static final String KEY_PWD = "setLoginPwd";
    /**
     * Any key other than KEY_EMAIL or KEY_PWD, including an unknown one, is handled as phone
     * binding.
     */
    private String key;
    private CountDownTimerUtils timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_personal;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.binding_personal_content);
    }

    @Override
    public BindingPersonalPresenter getPresenter() {
        return new BindingPersonalPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        String extra = getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY);
        showSection(extra == null ? Constant.BINDING_USERINFO_PHONENUM : extra);
        findViewById(R.id.binding_personal_back).setOnClickListener(v -> finish());
        // Both code requests send the COMPLETEINFORCODE status and are made without an empty check
        // on the address.
        findViewById(R.id.binding_phone_get).setOnClickListener(v -> mPresenter.sendMobileCode(text(R.id.binding_phone_edt), Constant.COMPLETEINFORCODE));
        findViewById(R.id.binding_email_get).setOnClickListener(v -> mPresenter.sendEmailCode(text(R.id.binding_email_edt), Constant.COMPLETEINFORCODE));
        findViewById(R.id.binding_personal_submit).setOnClickListener(v -> submit());
    }

    private void showSection(String key) {
        this.key = key;
        boolean email = KEY_EMAIL.equals(key);
        boolean pwd = KEY_PWD.equals(key);
        findViewById(R.id.binding_phone_layout).setVisibility(!email && !pwd ? View.VISIBLE : View.GONE);
        findViewById(R.id.binding_email_layout).setVisibility(email ? View.VISIBLE : View.GONE);
        findViewById(R.id.binding_pwd_layout).setVisibility(pwd ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.binding_personal_title)).setText(email ? "绑定邮箱" : pwd ? "设置登录密码" : "绑定手机号");
    }

    private String text(int id) {
        // Trimmed, so input made only of spaces counts as empty in check.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        if (KEY_EMAIL.equals(key)) {
            // && short-circuits, so only the first empty field's toast shows and nothing is sent.
            if (check(R.id.binding_email_edt, "邮箱不能为空") && check(R.id.binding_email_code, "验证码不能为空")) {
                mPresenter.bindingEmailNum(text(R.id.binding_email_edt), text(R.id.binding_email_code), null);
            }
        } else if (KEY_PWD.equals(key)) {
            if (check(R.id.binding_pwd_edt, "密码不能为空")) {
                // The two password fields must match exactly after trimming; only the first is
                // checked for emptiness.
                if (!text(R.id.binding_pwd_edt).equals(text(R.id.binding_pwd_again))) {
                    showShortToast("两次密码输入不一致");
                } else {
                    mPresenter.setPerfectPwd(text(R.id.binding_pwd_edt), text(R.id.binding_pwd_again));
                }
            }
        } else if (check(R.id.binding_phone_edt, "手机号码不能为空") && check(R.id.binding_phone_code, "验证码不能为空")) {
            // Arguments go as session id from preferences, then code, then phone number, which is
            // not the order the fields appear on screen.
            mPresenter.bindingPhoneNum(PreferencesUtils.getString(this, Constant.SESSIONID), text(R.id.binding_phone_code), text(R.id.binding_phone_edt));
        }
    }

    private boolean check(int id, String message) {
        if (TextUtils.isEmpty(text(id))) {
            showShortToast(message);
            return false;
        }
        return true;
    }

    @Override
    public void sendCodeNum(PublicEntity entity) {
        showShortToast(entity.getMessage());
        startTimer(R.id.binding_phone_get);
    }

    @Override
    public void sendEmailCodeNum(String message) {
        showShortToast(message);
        startTimer(R.id.binding_email_get);
    }

    private void startTimer(int id) {
        // 60000 ms counted in 1000 ms ticks, so the button counts down about 60 times. The field
        // keeps the latest timer for onDestroy.
        timer = new CountDownTimerUtils(this, (TextView) findViewById(id), 60000, 1000);
        timer.start();
    }

    /** Bound. "SUBJECT" (the status after a register or a login) goes on to choosing subjects. */
    @Override
    public void applyResult(String message) {
        if ("SUBJECT".equals(message)) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
            bundle.putString("thirdType", getIntent().getStringExtra("thirdType"));
            startActivity(GuideChooseLessonActivity.class, bundle);
        } else {
            showShortToast(TextUtils.isEmpty(message) ? "绑定成功" : message);
            // Message what 27 goes out to other screens; both branches then close this activity.
            Message msg = new Message();
            msg.what = 27;
            EventBus.getDefault().post(msg);
        }
        finish();
    }

    /** The binding signed the user in (the presenter stored the login): now a login password is set. */
    @Override
    public void setLoginPwd() {
        EventBus.getDefault().post(new LoginEvent());
        AppManager.getAppManager().finishActivity(LoginActivity.class);
        // Stays open with the password section showing, so the next submit goes to setPerfectPwd.
        showSection(KEY_PWD);
    }

    @Override
    public void setPerfectPwdSuccess(String message) {
        showShortToast(TextUtils.isEmpty(message) ? "设置成功" : message);
        finish();
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
    }

    @Override
    public void showDataError(String message) {
        showContentView();
        showShortToast(message);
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

    @Override
    protected void onDestroy() {
        // Null when no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
