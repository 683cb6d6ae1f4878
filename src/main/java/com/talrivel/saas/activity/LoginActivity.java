/*
 * Signs a user in with account and password, or through QQ or WeChat via ShareSDK, passing each
 * request to LoginPresenter and reacting to its callbacks. initView registers the activity on
 * EventBus, attaches the presenter and asks which third-party logins are enabled; thridPartySign
 * then hides the buttons that are switched off. Password and third-party success both go through
 * loginSuccessResult, which stores the session id and then either routes on to phone binding or
 * lesson choice, or saves the user and closes. fromWhere is read from the launching intent,
 * decides what back does, and is forwarded to the register and profile screens.
 */
package com.talrivel.saas.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.LoginContract;
import com.talrivel.saas.entity.JudgeThirdPartySignEntity;
import com.talrivel.saas.entity.LoginEvent;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.ThirdLoginEvent;
import com.talrivel.saas.presenter.LoginPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function: 登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter, PublicEntity> implements LoginContract.View {

    @BindView(R.id.login_account_edt)
    EditText loginAccountEdt;
    @BindView(R.id.login_pwd_edt)
    EditText loginPwdEdt;
    @BindView(R.id.login_qq_tv)
    ImageView mLoginQQTv;
    @BindView(R.id.login_wechat_tv)
    ImageView mLoginWechatTv;
    @BindView(R.id.login_or_tv)
    TextView mLoginOrTv;
    @BindView(R.id.margin_view)
    View marginView;
    /**
     * Assigned only in getPresenter, yet initView and every click dereference it, so getPresenter
     * has to have run before them.
     */
    private LoginPresenter loginPresenter;
    private String accountID;
    private String pwd;
    private int loginFlag;
    private ProgressDialog progressDialog;
    /**
     * Launch source read from Constant.TO_LOGIN_TYPE, or -1 when the extra is absent; finshToWhere
     * acts only on 1 and 2.
     */
    private int fromWhere;
    /**
     * Platform name from the latest success callback, null after a password login;
     * onThirdLoginEvent retries binding only while it is non-empty.
     */
    private String appType;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.card_view);
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {

    }

    @Override
    public LoginPresenter getPresenter() {
        // Assigns and returns in one step, so the activity keeps a reference to the same presenter
        // instance it hands back.
        return loginPresenter = new LoginPresenter(this);
    }

    @Override
    public void showDataSuccess(PublicEntity data) {

    }


    @Override
    protected void initView() {
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loginPresenter.attachView(this, this);
        // The request is asynchronous; its answer arrives later in thridPartySign.
        loginPresenter.ThirdPartySign();
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);
        Log.i("wtf", "fromWhere:" + fromWhere);
    }

    @Override
    public void setAdapter() {

    }

    @OnClick({R.id.login_title_back, R.id.login_tv, R.id.login_forget_pwd_tv, R.id.login_register_tv, R.id.login_wechat_tv, R.id.login_qq_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_title_back:
                finshToWhere();
                break;
            case R.id.login_tv:
                // Both inputs are trimmed, so surrounding spaces never reach the presenter; empty
                // values are still passed on and left for login to handle.
                accountID = loginAccountEdt.getText().toString().trim();
                pwd = loginPwdEdt.getText().toString().trim();
                loginPresenter.login(accountID, pwd);
                break;
            case R.id.login_forget_pwd_tv:
                startActivity(ForgetPwdActivity.class);
                break;
            case R.id.login_register_tv:
                // Forwarding fromWhere lets the registration screen see where this login was
                // opened from.
                startActivity(RegisterAccountActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
                break;
            case R.id.login_wechat_tv:
                checkOtherClient(Wechat.NAME);
                break;
            case R.id.login_qq_tv:
                checkOtherClient(QQ.NAME);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After finshToWhere the key event still goes to super.onKeyDown, so the default back
        // handling runs as well.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finshToWhere();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finshToWhere() {
        // Example: 1 starts MainActivity, 2 only finishes, and any other value, including the
        // default -1, does nothing here.
        switch (fromWhere) {
            case 1:
                startActivity(MainActivity.class);
                break;
            case 2:
                finish();
                break;
        }
    }

    /**
     * 检测各个平台客户端
     *
     * @param platName 平台名称
     */
    private void checkOtherClient(String platName) {
        // isClientValid reports whether the platform's app is installed; without it the user only
        // sees a toast and no request is made.
        final Platform mPlatForm = ShareSDK.getPlatform(platName);
        if (mPlatForm.isClientValid()) {
            //登录弹框
            if (progressDialog == null) {
                // Created on the first attempt and reused afterwards; the message is set only at
                // creation.
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("登录中...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }
            // Starts the platform authorization; loginWithCallback closes the dialog again when
            // the presenter reports back.
            loginPresenter.loginWith(platName);
        } else {
            if(platName.equals(Wechat.NAME)){
                showShortToast("请安装微信客户端");
            }else {
                showShortToast("请安装QQ客户端");
            }
        }
    }

    /**
     * QQ或者Wechat登录绑定系统返回
     */
    @Override
    public void loginWithCallback() {
        progressDialog.dismiss();
    }

    /**
     * 第三方登录是否允许QQ和微信登录
     */
    @Override
    public void thridPartySign(JudgeThirdPartySignEntity qqWeChat) {
        // Each flag is compared exactly with "OFF", so null or any other value keeps that button
        // visible.
        String qq = qqWeChat.getEntity().getQQ();
        String wx = qqWeChat.getEntity().getWX();
        // Switching off one platform alone already hides the shared "or" label and spacer, so the
        // one remaining button shows without them.
        if ("OFF".equals(qq)) {
            mLoginQQTv.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
            mLoginOrTv.setVisibility(View.GONE);
        }
        if ("OFF".equals(wx)) {
            mLoginWechatTv.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
            mLoginOrTv.setVisibility(View.GONE);
        }
        if ("OFF".equals(qq) && "OFF".equals(wx)){
            mLoginQQTv.setVisibility(View.GONE);
            mLoginWechatTv.setVisibility(View.GONE);
            mLoginOrTv.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoginSuccess(PublicEntity data) {
        // Passing null as the platform clears appType and puts a null thirdType into any routed
        // bundle.
        loginSuccessResult(data,null);
    }

    private void loginSuccessResult(PublicEntity data,String appType){
        this.appType = appType;
        // The session id is stored before the status check, so it is saved on every branch.
        PreferencesUtils.putString(this, Constant.SESSIONID, data.getSessionId());
        //Status 判断 MOBILE 验证手机  SUBJECT 选题
        if (data.getStatus() != null) {
            // A non-null status routes on: MOBILE goes to phone binding and SUBJECT goes to lesson
            // choice with TO_LOGIN_TYPE 2. Any other status saves nothing more and leaves the user
            // on this screen.
            String mobileOrStatus = data.getStatus();
            Bundle bundle = new Bundle();
            if ("MOBILE".equals(mobileOrStatus)) {
                // Posted before the binding screen starts; because it is sticky, a subscriber that
                // registers later still receives it.
                sendUpdateUserInfo();
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                bundle.putString("firstLogin","firstLogin");
                bundle.putString("thirdType",appType);
                startActivity(LoginBindingPhoneActivity.class, bundle);
            } else if ("SUBJECT".equals(mobileOrStatus)) {
                bundle.putInt(Constant.TO_LOGIN_TYPE, 2);
                bundle.putString("thirdType",appType);
                startActivity(GuideChooseLessonActivity.class, bundle);
            }
        } else {
            // With no status the login is complete: id, nickname and session id are saved to
            // preferences and DemoApplication, LoginEvent notifies other subscribers, and this
            // screen closes.
            PreferencesUtils.putLong(LoginActivity.this, Constant.USERIDKEY, data.getEntity().getId());
            PreferencesUtils.putString(LoginActivity.this, Constant.USER_NAME_KEY, data.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, data.getSessionId());
            PreferencesUtils.putString(this, Constant.USER_NAME, data.getEntity().getNickname());
            DemoApplication.userLoginToken = data.getSessionId();
            EventBus.getDefault().post(new LoginEvent());
            finish();
        }
    }

    @Override
    public void onLoginFailure(PublicEntity data) {
        showShortToast("登录失败:" + data.getMessage());
    }

    @Override
    public void unRegisterSomething() {
        super.unRegisterSomething(this);
    }

    @Override
    public void onLoginBindingUser(PublicEntity data) {
        // Opens the profile-completion screen with the user keyword, user status and fromWhere,
        // and does not finish this activity.
        startActivity(CompleteInformationActivity.class, BundleFactory
                .builder()
                .putData(Constant.USERKEYWORD, data.getEntity().getUserKeyWord())
                .putData(Constant.USERSTATUS, data.getEntity().getUserStatus())
                .putData(Constant.TO_LOGIN_TYPE, fromWhere)
                .end());
    }

    private void startWhereActivity(boolean isFromMain) {
        if (isFromMain) {
            startActivity(MainActivity.class);
        } else {
            startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
        }
        finish();
    }

    private boolean checkUserCustom(PublicEntity userStatus) {
        String status = userStatus.getStatus();
        if (TextUtils.isEmpty(status)) return false;
        return true;
    }

    private void sendUpdateUserInfo() {
        // Posting it sticky keeps the latest Message in EventBus for later subscribers, which
        // recognise it by its what value of 27.
        Message messageSay = new Message();
        messageSay.what = 27;
        EventBus.getDefault().postSticky(messageSay);
    }

    /**
     * QQ/Wechat登录绑定用户
     */
    @Override
    public void onLoginWithSuccess(PublicEntity message, String appType) {
        // Takes the same path as a password login, but records the platform name in appType and
        // thirdType.
        loginSuccessResult(message,appType);
    }

    /**
     * QQ/Wechat登录绑定用户失败
     */
    @Override
    public void onLoginWithFailure(PublicEntity message) {
        showShortToast(message.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThirdLoginEvent(ThirdLoginEvent event){
        // The event triggers tryLoginBinding only after a third-party success has set appType;
        // after a password login it is ignored.
        if (!TextUtils.isEmpty(appType)) {
            loginPresenter.tryLoginBinding();
        }
    }

    @Override
    public void showDataError(String errMsg) {
        showShortToast(errMsg);
    }

    @Override
    protected void reloadActivity() {

    }
}
