/*
 * Runs the sign-up screen, where the user enters a mobile number, an SMS code and a password and
 * ticks the service-terms box. The presenter created in getPresenter makes the requests. A code
 * request goes from onViewClicked to getVerificationCode, and VerificationCodeSuccess then starts
 * a 60-second countdown on the code button. The register button's listener from initData calls
 * registerAccountId. showDataSuccess then routes by the returned entity and status, storing the
 * login in preferences when a user entity is present.
 */
package com.talrivel.saas.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.RegisterAccountContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.RegisterAccountPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.ClickProxy;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.CountDownTimerUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

public class RegisterAccountActivity extends BaseActivity<RegisterAccountPresenter, PublicEntity> implements RegisterAccountContract.View {

    @BindView(R.id.register_title_back)
    ImageView registerTitleBack;
    @BindView(R.id.register_account_edt)
    EditText registerAccountEdt;
    @BindView(R.id.register_verification_edt)
    EditText registerVerificationEdt;
    @BindView(R.id.register_getVerfication)
    TextView registerGetVerfication;
    @BindView(R.id.register_pwd_edt)
    EditText registerPwdEdt;
    @BindView(R.id.register_yes_ckb)
    CheckBox registerYesCkb;
    @BindView(R.id.registermsg_tv)
    TextView registermsgTv;

    @BindView(R.id.register_success_tv)
    TextView registerSuccessTv;
    private String mobileNum, verificationCode, pwd;
    private RegisterAccountPresenter registerAccountPresenter;
    /**
     * Read from the TO_LOGIN_TYPE extra in initData; it is -1 when the extra is absent.
     */
    private int fromWhere;
    private int REQUESTCODE_ONE = 66;
    /**
     * Counts register taps since the last reset; initData describes the cycle.
     */
    private int numClickRegister = 0;
    /**
     * Created on each successful code request and null until then, which onDestroy checks.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.register_card_view);
    }

    @Override
    public RegisterAccountPresenter getPresenter() {
        // Kept in a field because initView and the click handlers call the presenter through it,
        // so it must be set before they run.
        registerAccountPresenter = new RegisterAccountPresenter(this);
        return registerAccountPresenter;
    }

    @Override
    public void applyResult() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_account;
    }

    @Override
    protected void initView() {
        registerSuccessTv.setEnabled(true);
        // Makes this activity the presenter's view; the callbacks below rely on it, so it must run
        // before any request.
        registerAccountPresenter.attachView(this, this);
    }

    @Override
    protected void initData() {
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, -1);

        registerSuccessTv.setOnClickListener(new ClickProxy() {
            @Override
            protected void onIClick(View v) {
                // Taps 1 to 3 each send a registration request. Tap 4 only shows a wait toast and
                // resets the count to 0, so tap 5 sends again. Nothing else here resets the count,
                // whether a request succeeds or fails.
                numClickRegister += 1;
                if (numClickRegister < 4) {
                    Log.e("yzs", numClickRegister + "");
                    mobileNum = registerAccountEdt.getText().toString().trim();
                    verificationCode = registerVerificationEdt.getText().toString().trim();
                    pwd = registerPwdEdt.getText().toString().trim();
                    boolean isUserServiceSelect = registerYesCkb.isChecked();
                    Log.e("yzs", mobileNum);
                    // The fields are only trimmed here; no check is made on them before they go to
                    // the presenter.
                    registerAccountPresenter.registerAccountId(mobileNum, verificationCode, pwd, isUserServiceSelect);
                } else {
                    ToastUtil.show("可以尝试稍等片刻", Toast.LENGTH_SHORT);
                    numClickRegister = 0;
                }
            }
        });
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimerUtils != null) {
            // Stops the running countdown so it no longer updates registerGetVerfication after the
            // screen is gone.
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.register_title_back, R.id.register_getVerfication, R.id.registermsg_tv, R.id.register_success_tv})
    public void onViewClicked(View view) {
        // register_success_tv is listed in @OnClick but has no case here, so a click routed to
        // this method does nothing; registration runs from the listener set in initData.
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
            case R.id.register_getVerfication:
                // Reads the number at tap time, so an edit made after an earlier request is used.
                mobileNum = registerAccountEdt.getText().toString().trim();
                registerAccountPresenter.getVerificationCode(mobileNum);
                break;
            case R.id.registermsg_tv:
                startActivity(ProtocolActivity.class);
                break;
        }
    }


    @Override
    public void VerificationCodeSuccess(PublicEntity entity) {
        showShortToast(entity.getMessage());

        // The button is greyed only when the message equals this exact text, but any message still
        // starts the countdown below. Expects getMessage to be non-null.
        if (entity.getMessage().equals("短信发送成功")) {
            registerGetVerfication.setTextColor(Color.GRAY);
            registerGetVerfication.setBackground(getResources().getDrawable(R.drawable.btn_circle_gray));
        }
        // 60000 ms in total, ticking every 1000 ms, which gives 60 ticks on
        // registerGetVerfication.
        mCountDownTimerUtils = new CountDownTimerUtils(this, registerGetVerfication, 60000, 1000);
        mCountDownTimerUtils.start();
    }

    @Override
    public void VerificationCodeError(String messge) {
        registerSuccessTv.setEnabled(true);
        ToastUtil.show(messge, Toast.LENGTH_SHORT);
    }

    @Override
    public void showDataError(String message) {
        ToastUtil.show(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        registerSuccessTv.setEnabled(true);
        Bundle bundle = new Bundle();
        // A null user entity means no login yet, so the status picks the next screen: SUBJECT
        // opens course selection with login type 2, MOBILE opens phone binding, and any other
        // status opens nothing.
        if (entity.getEntity() == null) {
            if (entity.getStatus().equals("SUBJECT")) {
                // 跳转到选课引导页面
                startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, 2).end());
            } else if (entity.getStatus().equals("MOBILE")) {
                bundle.putString(Constant.CHANGE_USERINFO_KEY, Constant.BINDING_USERINFO_PHONENUM);
                startActivity(BindingPersonalActivity.class,bundle);
            }
        } else {
            // Persists the user id, nickname and session id, and also copies the session id into
            // the static DemoApplication.userLoginToken.
            PreferencesUtils.putLong(this, Constant.USERIDKEY, entity.getEntity().getId());
            PreferencesUtils.putString(this, Constant.USER_NAME_KEY, entity.getEntity().getNickname());
            PreferencesUtils.putString(this, Constant.USER_LOGIN_TOKEN, entity.getSessionId());

            DemoApplication.userLoginToken = entity.getSessionId();

            startActivity(MainActivity.class);
        }
        // Closes the sign-up screen in every branch, including a null-entity status that matched
        // neither case.
        finish();
    }

    @Override
    public void setAdapter() {

    }
}
