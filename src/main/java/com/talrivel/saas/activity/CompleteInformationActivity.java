/*
 * Collects a mobile number and a verification code so the user can complete their profile, then
 * moves on to the lesson-choice guide. A click on the get-code button asks the presenter for a
 * code, and a successful reply starts a countdown on that button. A click on submit reads the
 * current inputs, the stored session id and the agreement checkbox, and passes them all to the
 * presenter. Once the presenter calls applyResult, the login type read in initData is forwarded to
 * the guide screen.
 */
package com.talrivel.saas.activity;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.contract.CompleteInformationContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.presenter.CompleteInformationPresenter;
import com.talrivel.saas.util.BundleFactory;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.CountDownTimerUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.PreventClicks;
import com.talrivel.saas.util.ToastUtil;

/**
 * 完善资料页
 */
public class CompleteInformationActivity extends BaseActivity<CompleteInformationPresenter, PublicEntity> implements CompleteInformationContract.View {
    /**
     * Filled in from the input field each time submit is pressed.
     */
    private String verificationCode;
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

    /**
     * A typed reference kept by getPresenter, used by initView and by the click handler.
     */
    private CompleteInformationPresenter completeInformationPresenter;
    /**
     * The login type from the launching intent, defaulting to 0. It is passed on unchanged in
     * applyResult.
     */
    private int fromWhere;
    private String mobileNum;
    private String pwd;


    @Override
    protected View injectTarget() {
        return findViewById(R.id.register_card_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_information;
    }

    @Override
    public CompleteInformationPresenter getPresenter() {
        // Besides returning the presenter, this stores it in the field that the rest of this class
        // calls.
        completeInformationPresenter = new CompleteInformationPresenter(this);
        return completeInformationPresenter;
    }

    @Override
    protected void initView() {
        completeInformationPresenter.attachView(this, this);
    }

    @Override
    public void setAdapter() {
    }

    @Override
    protected void initData() {
        fromWhere = getIntent().getIntExtra(Constant.TO_LOGIN_TYPE, 0);
        Log.i("zq", "完善资料页面initData: loginType-----------" + fromWhere);
    }

    @Override
    protected void reloadActivity() {

    }

    @Override
    public void showDataSuccess(PublicEntity entity) {
        ToastUtil.showShort(entity.getMessage());
        // A successful reply shows the server message and starts a countdown on the get-code
        // button: 60000 ms in total with a 1000 ms tick, which is 60 ticks.
        new CountDownTimerUtils(this, registerGetVerfication, 60000, 1000).start();
    }

    @OnClick({R.id.register_title_back, R.id.register_getVerfication, R.id.registermsg_tv, R.id.register_success_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_title_back:
                finish();
                break;
            case R.id.register_getVerfication:
                // A code is requested only when PreventClicks.isFastClick() returns true.
                if (PreventClicks.isFastClick()) {
                    mobileNum = registerAccountEdt.getText().toString().trim();
                    completeInformationPresenter.getVerificationCode(mobileNum);
                }
                break;
            case R.id.registermsg_tv:
                startActivity(ProtocolActivity.class);
                break;
            case R.id.register_success_tv:
                // The number is read again here because the user may have edited it after
                // requesting a code.
                mobileNum = registerAccountEdt.getText().toString().trim();
                verificationCode = registerVerificationEdt.getText().toString().trim();
                String sessionId = PreferencesUtils.getString(this, Constant.SESSIONID);
                boolean isSelect = registerYesCkb.isChecked();
                // The checkbox state goes to the presenter, which decides what to do when the
                // agreement is not checked.
                completeInformationPresenter.completeInformation(verificationCode, sessionId, mobileNum, isSelect);

                break;
            default:
                break;

        }
    }

    @Override
    public void showDataError(String message) {
        // Presenter errors are shown to the user as a short toast.
        showShortToast(message);
    }

    @Override
    public void applyResult() {
        // Calling finish after starting the guide screen takes this page off the back stack.
        startActivity(GuideChooseLessonActivity.class, BundleFactory.builder().putData(Constant.TO_LOGIN_TYPE, fromWhere).end());
        finish();
    }
}
