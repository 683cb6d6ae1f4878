/*
 * Holds the phone and code delivered by a Message with what STEP_PWD. On submit it checks that the
 * two entries are non-empty and equal, then chains two requests. The first fetches an RSA public
 * key and a sign; the second sends both passwords, encrypted with that key, together with the
 * phone, code and sign. Both requests are held in disposables, which onDestroyView clears.
 */
package com.talrivel.saas.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talrivel.saas.R;
import com.talrivel.saas.activity.ForgetPwdActivity;
import com.talrivel.saas.base.BaseFragment;
import com.talrivel.saas.model.RsaModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.RSAUtils;
import com.talrivel.saas.util.RetrofitUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 找回密码 step three: the new password, RSA-encrypted with the key of api/user/getKeyMap, is sent with the
 * phone and code of step two (api/user/retrieveUpdatePassword); success closes ForgetPwdActivity.
 */
public class ForgetPwdFragmentThree extends BaseFragment {
    /**
     * App key sent with both the key request and the reset request.
     */
    private static final String KEY = "APP_KEY_PLACEHOLDER";
    private String phone;
    private String code;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_forget_pwd_three;
    }

    @Override
    protected int injectTarget() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.forget_three_submit).setOnClickListener(v -> {
            String pwd = ((EditText) view.findViewById(R.id.forget_three_pwd)).getText().toString().trim();
            String again = ((EditText) view.findViewById(R.id.forget_three_pwd_again)).getText().toString().trim();
            // Only pwd is checked for emptiness; an empty again then fails the equality check.
            if (TextUtils.isEmpty(pwd)) {
                showShortToast("密码不能为空");
            } else if (!pwd.equals(again)) {
                showShortToast("两次密码输入不一致");
            } else {
                submit(pwd, again);
            }
        });
    }

    private void submit(String pwd, String again) {
        // ParameterUtils keeps its parameters in static state, so it is reset before the key
        // request and again inside flatMap before the password request. Each sign covers only the
        // parameters set at that moment.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> p = ParameterUtils.getParamsMap();
        // flatMap starts the reset request only after the key response arrives, because the
        // passwords must be encrypted with that key. The response's sign goes along as rsaSign.
        disposables.add(new RsaModel().getRsaSgin(KEY, ParameterUtils.getSign(p), p.get(Constant.TIME_STAMP)).flatMap(rsa -> {
            String rsaPwd = RSAUtils.encodePwd(pwd, rsa.getEntity().getPublicKey());
            String rsaAgain = RSAUtils.encodePwd(again, rsa.getEntity().getPublicKey());
            String rsaSign = rsa.getEntity().getSign();
            ParameterUtils.resetParams();
            ParameterUtils.putParams("mobile", phone);
            ParameterUtils.putParams("mobileCode", code);
            ParameterUtils.putParams("password", rsaPwd);
            ParameterUtils.putParams("confirmPwd", rsaAgain);
            ParameterUtils.putParams("rsaSign", rsaSign);
            TreeMap<String, String> params = ParameterUtils.getParamsMap();
            // The inner request runs on the io scheduler, and observeOn brings its result to the
            // main thread before any toast.
            return RetrofitUtil.getDemoApi().findBackPassword(KEY, ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP),
                    phone, code, rsaPwd, rsaAgain, rsaSign).subscribeOn(Schedulers.io());
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(e -> {
            if (e.isSuccess()) {
                showShortToast("密码已重置，请重新登录");
                // On success the host activity finishes and the whole flow ends; a failed response
                // shows the server message and the page stays.
                getActivity().finish();
            } else {
                showShortToast(e.getMessage());
            }
        }, t -> showShortToast("找回密码异常:" + t.getMessage())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getForgetPwdTwoNum(Message message) {
        if (message.what == ForgetPwdActivity.STEP_PWD) {
            String[] data = (String[]) message.obj;
            phone = data[0];
            code = data[1];
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing disposes of pending requests, so their callbacks no longer run once the view is
        // gone.
        disposables.clear();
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
