/*
 * initView and submit both switch on the same type string: one picks the visible section and
 * title, the other picks the presenter call. Phone and email run in two steps on the same views.
 * Step 0 verifies the current address with the CHECK_CODE status; on success applyResult keeps
 * that code in oldCode, clears the inputs and moves to step 1, where the new address is bound
 * together with oldCode. Every other type finishes after a single successful call. Any running
 * countdown is cancelled at the step change and on destroy.
 */
package com.talrivel.saas.activity;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.ChangeUserInfoContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.ChangeUserInfoPresenter;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.CountDownTimerUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Changes one profile field, chosen by extra CHANGE_USERINFO_KEY (a TYPE_ value; VALUE carries the current one):
 * nickname, real name, signature, password, or a bound phone / email (first verify the current one by code, then
 * bind the new one). Views are bound by the committed ChangeUserInfoActivity_ViewBinding. On success posts
 * Message what 27 and closes.
 */
public class ChangeUserInfoActivity extends BaseActivity<ChangeUserInfoPresenter, PublicEntity> implements ChangeUserInfoContract.View {
    public static final String TYPE_NICK = "nickName";
    public static final String TYPE_REAL_NAME = "realName";
    public static final String TYPE_SIGN = "sign";
    public static final String TYPE_PWD = "pwd";
    public static final String TYPE_PHONE = "phone";
    public static final String TYPE_EMAIL = "email";
    public static final String VALUE = "value";
    /** sendMobileCode / sendEmailCode status for the code that proves the current phone / email. */
    private static final String CHECK_CODE = "check";

    ImageView changeUserTitleBack;
    TextView changeUserTitleTv;
    EditText changeNickName;
    EditText changeRealName;
    EditText changePersonalSign;
    EditText changePhoneNumEdt;
    EditText changePhoneVerificationEdt;
    LinearLayout changePhoneNumLayout;
    EditText changeEmailEdt;
    EditText changeEmailVerificationEdt;
    LinearLayout changeEmailLayout;
    EditText changeOldPwd;
    EditText changeInputNewpwd;
    EditText changeInputNewpwdAgain;
    LinearLayout changePwdLayout;
    RelativeLayout changePerSignLayout;
    TextView changePerSignPrompt;
    TextView changeUserInfoBtn;
    TextView getPhoneVerficationBtn;
    TextView getEmailVerfication;

    private String type;
    /** Phone / email: 0 while verifying the current one, 1 while binding the new one. */
    private int step;
    /**
     * The code that verified the current phone or email, captured at the end of step 0 and sent
     * with the new binding.
     */
    private String oldCode;
    private CountDownTimerUtils timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_user_info;
    }

    @Override
    protected View injectTarget() {
        return findViewById(R.id.change_user_content);
    }

    @Override
    public ChangeUserInfoPresenter getPresenter() {
        return new ChangeUserInfoPresenter(this);
    }

    @Override
    protected void initView() {
        mPresenter.attachView(this, this);
        // String.valueOf turns a missing extra into "null", so the switch does not throw; no case
        // matches, and no section or title is shown.
        type = String.valueOf(getIntent().getStringExtra(Constant.CHANGE_USERINFO_KEY));
        String value = getIntent().getStringExtra(VALUE);
        switch (type) {
            case TYPE_NICK:
                show(changeNickName, "修改昵称", value);
                break;
            case TYPE_REAL_NAME:
                show(changeRealName, "修改真实姓名", value);
                break;
            case TYPE_SIGN:
                show(changePerSignLayout, "修改个性签名", null);
                // The section is a layout, not an EditText, so show() writes no value and the
                // signature is filled in here.
                changePersonalSign.setText(value);
                break;
            case TYPE_PWD:
                show(changePwdLayout, "修改密码", null);
                break;
            case TYPE_PHONE:
                show(changePhoneNumLayout, "验证原手机号", null);
                changePhoneNumEdt.setText(value);
                break;
            case TYPE_EMAIL:
                show(changeEmailLayout, "验证原邮箱", null);
                changeEmailEdt.setText(value);
                break;
        }
    }

    /**
     * Writes the value only when the section is itself an EditText; callers pass null for layouts
     * and fill them in themselves.
     */
    private void show(View section, String title, String value) {
        section.setVisibility(View.VISIBLE);
        changeUserTitleTv.setText(title);
        if (section instanceof EditText) {
            ((EditText) section).setText(value);
        }
    }

    @Override
    protected void initData() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_user_title_back:
                finish();
                break;
            case R.id.change_phoneNum_getVerfication:
                // Step 0 asks for a code for the current number with CHECK_CODE; step 1 asks for
                // one for the new number with COMPLETEINFORCODE.
                mPresenter.sendMobileCode(text(changePhoneNumEdt), step == 0 ? CHECK_CODE : Constant.COMPLETEINFORCODE);
                break;
            case R.id.change_email_getVerfication:
                mPresenter.sendEmailCode(text(changeEmailEdt), step == 0 ? CHECK_CODE : Constant.COMPLETEINFORCODE);
                break;
            case R.id.change_userInfo_btn:
                submit();
                break;
        }
    }

    private void submit() {
        switch (type) {
            case TYPE_NICK:
                if (notEmpty(changeNickName, "昵称不能为空")) {
                    mPresenter.updateUserInfo(text(changeNickName), null, null, null, null);
                }
                break;
            case TYPE_REAL_NAME:
                if (notEmpty(changeRealName, "姓名不能为空")) {
                    mPresenter.updateUserInfo(null, text(changeRealName), null, null, null);
                }
                break;
            case TYPE_SIGN:
                // No empty check, so an empty signature is sent as entered.
                mPresenter.updateUserInfo(null, null, null, null, text(changePersonalSign));
                break;
            case TYPE_PWD:
                if (notEmpty(changeInputNewpwd, "新密码不能为空")) {
                    // Only the new password is checked locally; the old one and the repeat go to
                    // the presenter as typed.
                    mPresenter.updateUserPwd(text(changeOldPwd), text(changeInputNewpwd), text(changeInputNewpwdAgain));
                }
                break;
            case TYPE_PHONE:
                // Step 0 sends the current phone and its code without a local empty check; step 1
                // needs a code before binding.
                if (step == 0) {
                    mPresenter.checkBindingPhoneNum(text(changePhoneNumEdt), text(changePhoneVerificationEdt), null);
                } else if (notEmpty(changePhoneVerificationEdt, "验证码不能为空")) {
                    mPresenter.bindingPhoneNumNew(text(changePhoneNumEdt), text(changePhoneVerificationEdt), oldCode);
                }
                break;
            case TYPE_EMAIL:
                if (notEmpty(changeEmailVerificationEdt, "验证码不能为空")) {
                    if (step == 0) {
                        mPresenter.checkBindingEmailNum(text(changeEmailEdt), text(changeEmailVerificationEdt));
                    } else {
                        mPresenter.bindingEmailNum(text(changeEmailEdt), text(changeEmailVerificationEdt), oldCode);
                    }
                }
                break;
        }
    }

    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private boolean notEmpty(EditText editText, String message) {
        if (TextUtils.isEmpty(text(editText))) {
            showShortToast(message);
            return false;
        }
        return true;
    }

    /** Success of the current step: a verified phone / email moves on to binding the new one, anything else closes. */
    @Override
    public void applyResult() {
        boolean phone = TYPE_PHONE.equals(type);
        // Example: a phone change at step 0 succeeds, step becomes 1, the typed code moves into
        // oldCode, both fields are cleared, and the next submit calls bindingPhoneNumNew.
        if ((phone || TYPE_EMAIL.equals(type)) && step == 0) {
            step = 1;
            EditText code = phone ? changePhoneVerificationEdt : changeEmailVerificationEdt;
            // Read before the field is cleared on the next line; clearing first would store an
            // empty code.
            oldCode = text(code);
            code.setText("");
            (phone ? changePhoneNumEdt : changeEmailEdt).setText("");
            changeUserTitleTv.setText(phone ? "绑定新手机号" : "绑定新邮箱");
            // Stops the running countdown and calls onFinish by hand, so the timer's finish
            // handling runs now instead of when the 60 seconds run out, before a code is requested
            // for the new address.
            if (timer != null) {
                timer.cancel();
                timer.onFinish();
            }
            return;
        }
        showShortToast("修改成功");
        Message message = new Message();
        message.what = 27;
        EventBus.getDefault().post(message);
        finish();
    }

    @Override
    public void sendCodeNum(String message) {
        showShortToast(message);
        // A new timer replaces the field each time a code is sent; onDestroy cancels the one held
        // last.
        timer = new CountDownTimerUtils(this, getPhoneVerficationBtn, 60000, 1000);
        timer.start();
    }

    @Override
    public void sendEmailCodeNum(String message) {
        showShortToast(message);
        timer = new CountDownTimerUtils(this, getEmailVerfication, 60000, 1000);
        timer.start();
    }

    @Override
    public void showDataSuccess(PublicEntity data) {
    }

    @Override
    public void showDataError(String message) {
        // An empty message shows no toast.
        if (!TextUtils.isEmpty(message)) {
            showShortToast(message);
        }
    }

    /** The presenter reports refusals through here: keep the form and show the reason. */
    @Override
    public void showEmptyView(String message) {
        showContentView();
        showDataError(message);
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
