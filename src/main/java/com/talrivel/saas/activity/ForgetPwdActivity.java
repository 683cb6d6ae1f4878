package com.talrivel.saas.activity;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.fragment.ForgetPwdFragmentThree;
import com.talrivel.saas.fragment.ForgetPwdFragmentTwo;
import com.talrivel.saas.util.PhoneUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找回密码 in three steps: the phone (here), the SMS code (ForgetPwdFragmentTwo), the new password
 * (ForgetPwdFragmentThree). The steps hand their data on by Messages: STEP_PHONE (obj phone) to step two,
 * STEP_CODE (obj {phone, code}) back here, STEP_PWD (the same obj) to step three.
 */
public class ForgetPwdActivity extends BaseActivity {
    public static final int STEP_PHONE = 301;
    public static final int STEP_CODE = 302;
    public static final int STEP_PWD = 303;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initView() {
        findViewById(R.id.forget_back).setOnClickListener(v -> finish());
        findViewById(R.id.forget_next).setOnClickListener(v -> {
            String phone = ((EditText) findViewById(R.id.forget_phone)).getText().toString().trim();
            if (!PhoneUtil.isMobile(phone)) {
                showShortToast("请输入正确的手机号码");
                return;
            }
            showStep(new ForgetPwdFragmentTwo(), STEP_PHONE, phone);
        });
    }

    /** Shows the step's fragment, then hands it the data of the step before. */
    private void showStep(Fragment fragment, int what, Object data) {
        findViewById(R.id.forget_step_one).setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.forget_fragment, fragment).commitNow();
        Message message = new Message();
        message.what = what;
        message.obj = data;
        EventBus.getDefault().post(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(Message message) {
        if (message.what == STEP_CODE) {
            showStep(new ForgetPwdFragmentThree(), STEP_PWD, message.obj);
        }
    }

    @Override
    protected void initData() {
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
