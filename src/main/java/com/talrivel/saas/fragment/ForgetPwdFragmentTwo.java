/*
 * Receives the phone from step one as a Message with what STEP_PHONE and shows it. The get button
 * requests an SMS code with status forget and, when the server reports success, starts a 60-second
 * countdown on that button. The next button posts a STEP_CODE Message whose obj is {phone, code}
 * for the following step. Pending requests and the timer are dropped in onDestroyView.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.ForgetPwdActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.model.RegisterAccountModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.CountDownTimerUtils;
import com.talrivel.saas.util.ParameterUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.TreeMap;

import io.reactivex.disposables.CompositeDisposable;

/** 找回密码 step two: sends the SMS code (status "forget") to the phone of step one and takes the code. */
public class ForgetPwdFragmentTwo extends BaseFragment {
    private String phone;
    private CountDownTimerUtils timer;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_forget_pwd_two;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView get = view.findViewById(R.id.forget_two_get);
        get.setOnClickListener(v -> {
            // Parameters are reset first so that values from earlier requests do not enter this
            // sign.
            ParameterUtils.resetParams();
            ParameterUtils.putParams("mobile", phone);
            ParameterUtils.putParams("status", "forget");
            TreeMap<String, String> p = ParameterUtils.getParamsMap();
            disposables.add(new RegisterAccountModel().sendMobileCode("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(p),
                    p.get(Constant.TIME_STAMP), phone, "forget").subscribe(e -> {
                // The server message is shown whether or not sending succeeded; only success
                // starts the countdown.
                showShortToast(e.getMessage());
                if (e.isSuccess()) {
                    // 60000 ms in total with 1000 ms ticks gives sixty one-second steps on the get
                    // button.
                    timer = new CountDownTimerUtils(getActivity(), get, 60000, 1000);
                    timer.start();
                }
            }, t -> showShortToast("发送验证码失败:" + t.getMessage())));
        });
        view.findViewById(R.id.forget_two_next).setOnClickListener(v -> {
            String code = ((EditText) view.findViewById(R.id.forget_two_code)).getText().toString().trim();
            // No format check is made; the trimmed code is passed on as typed.
            if (TextUtils.isEmpty(code)) {
                showShortToast("验证码不能为空");
                return;
            }
            Message message = new Message();
            message.what = ForgetPwdActivity.STEP_CODE;
            // Array order matters: step three reads index 0 as the phone and index 1 as the code.
            message.obj = new String[]{phone, code};
            EventBus.getDefault().post(message);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getForgetFragmentOneData(Message message) {
        if (message.what == ForgetPwdActivity.STEP_PHONE) {
            // obj carries the phone as a String, which is then used by the get button and passed
            // on to the next step.
            phone = (String) message.obj;
            ((TextView) getView().findViewById(R.id.forget_two_phone)).setText("验证码将发送至 " + phone);
        }
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        // timer exists only after a successful send, hence the null check; cancelling it stops its
        // ticks once the view is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void doRetry() {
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
    public void setAdapter() {
    }
}
