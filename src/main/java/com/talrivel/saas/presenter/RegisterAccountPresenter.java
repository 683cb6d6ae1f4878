/*
 * Drives the registration screen. getVerificationCode checks a phone number and requests a
 * registration SMS code. registerAccountId checks the form, fetches an RSA public key and a server
 * sign, encrypts the password with that key and then submits the account. Both build their request
 * parameters through static ParameterUtils calls in the order reset, put, read map, sign, so each
 * request starts from a cleared set. Results reach the view through mView, and each subscription
 * is handed to the base presenter with addSubscription.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.RegisterAccountContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.RsaEntity;
import com.talrivel.saas.model.RegisterAccountModel;
import com.talrivel.saas.model.RsaModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PhoneUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RSAUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.TreeMap;

/**
 * 注册
 */
public class RegisterAccountPresenter extends BasePresenter<RegisterAccountContract.View>
        implements RegisterAccountContract.Presenter {

    /**
     * Created once per presenter; registerAccountModel serves both the code request and the final
     * registration.
     */
    RegisterAccountModel registerAccountModel = new RegisterAccountModel();
    /**
     * Kept so the session id can be written to preferences after a successful registration.
     */
    private final Context mContext;
    private RsaModel rsaModel = new RsaModel();

    public RegisterAccountPresenter(Context mContext) {
        this.mContext = mContext;
    }

    //获取验证码
    @Override
    public void getVerificationCode(final String mobileNumber) {
        // Emptiness is checked before format, so an empty string gets the empty-number message
        // rather than the format one; either case returns before any request is made.
        if (TextUtils.isEmpty(mobileNumber)) {
            mView.showDataError("手机号不能为空!");
            return;
        } else if (!PhoneUtil.isMobile(mobileNumber)) {
            mView.showDataError("手机号码不正确!");
            return;
        }

        // Reset first so parameters from an earlier request do not enter this sign; status holds
        // the same Constant.SENDREGISTERCODE that is passed as the last model argument.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobileNumber);
        ParameterUtils.putParams("status", Constant.SENDREGISTERCODE);
        // The timestamp is read back from this map, so the sign and the timestamp sent come from
        // the same parameter set.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Disposable sendCode = registerAccountModel.sendMobileCode(
                "APP_KEY_PLACEHOLDER",
                ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP),
                mobileNumber,
                Constant.SENDREGISTERCODE).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                // A business failure only shows the server message; unlike the success and error
                // paths it does not call showContentView.
                if (publicEntity.isSuccess()) {
                    mView.VerificationCodeSuccess(publicEntity);
                    mView.showContentView();
                } else {
                    mView.showDataError(publicEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showDataError("获取验证码异常:" + throwable.getMessage());
                Log.e("zqerror", "获取验证码异常:" + throwable.getMessage());
                mView.showContentView();
            }
        });
        addSubscription(sendCode);
    }

    /**
     * 注册账号
     *
     * @param mobileNumber 手机号
     * @param mobileCode   手机校验码
     * @param pwd          登陆密码
     * @param isCheckProtocol 是否同意用户协议
     */
    @Override
    public void registerAccountId(final String mobileNumber, final String mobileCode, final String pwd, boolean isCheckProtocol) {
        // Checks run in the order mobile, code, password, protocol and stop at the first failure;
        // only emptiness is checked here, not the phone format tested in getVerificationCode.
        if (TextUtils.isEmpty(mobileNumber)) {
            mView.showDataError("手机号不能为空!");
            return;
        } else if (TextUtils.isEmpty(mobileCode)) {
            mView.showDataError("验证码不能为空!");
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            mView.showDataError("密码不能为空!");
            return;
        }
        else if (!isCheckProtocol) {
            mView.showDataError("请同意用户协议");
            return;
        }
        // Loading is shown only after every check passes, so a rejected form never brings up the
        // loading view.
        mView.showLoadingView();

        // The key request carries no business parameters, only what ParameterUtils itself adds,
        // such as the timestamp read below.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> keyParamsMap = ParameterUtils.getParamsMap();

        // The RSA response is needed before the registration request can be built, so flatMap
        // starts the second call only after the first emits.
        Disposable subscribe = rsaModel.getRsaSgin(
                "APP_KEY_PLACEHOLDER",
                ParameterUtils.getSign(keyParamsMap),
                keyParamsMap.get(Constant.TIME_STAMP))
                .flatMap(new Function<RsaEntity, Observable<PublicEntity>>() {
                    @Override
                    public Observable<PublicEntity> apply(RsaEntity rsaEntity) throws Exception {
                        //获取公钥
                        String publicKey = rsaEntity.getEntity().getPublicKey();
                        // Only the encrypted pwdRsa is put into the parameters and sent; the plain
                        // pwd is used just for this call.
                        String pwdRsa = RSAUtils.encodePwd(pwd, publicKey);

                        // Cleared again because the key request left its own parameters in
                        // ParameterUtils; the five values put next are signed and are also passed
                        // one by one to registerAccount.
                        ParameterUtils.resetParams();
                        ParameterUtils.putParams("mobile", mobileNumber);
                        ParameterUtils.putParams("code", mobileCode);
                        ParameterUtils.putParams("userPassword", pwdRsa);
                        ParameterUtils.putParams("from", "1");
                        //获取后台返回的sign
                        ParameterUtils.putParams("rsaSign", rsaEntity.getEntity().getSign());

                        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
                        return registerAccountModel.registerAccount(
                                "APP_KEY_PLACEHOLDER",
                                ParameterUtils.getSign(paramsMap),
                                paramsMap.get(Constant.TIME_STAMP),
                                mobileNumber,
                                mobileCode,
                                pwdRsa,
                                "1",
                                rsaEntity.getEntity().getSign());
                    }
                }).subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        mView.showContentView();
                        // On success the session id is written under Constant.SESSIONID before
                        // showDataSuccess, so the view can already read it from preferences when
                        // it reacts.
                        if (publicEntity.isSuccess()) {
                            //缓存sessionId
                            PreferencesUtils.putString(mContext, Constant.SESSIONID, publicEntity.getSessionId());
                            mView.showDataSuccess(publicEntity);
                        } else {
                            // Server-side failures go to VerificationCodeError rather than
                            // showDataError, carrying the server's message.
                            mView.VerificationCodeError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A stream error is only logged and the loading view cleared; no message
                        // reaches the user.
                        Log.e("zqerror", "注册账号异常:" + throwable.getMessage());
                        mView.showContentView();
                    }
                });
        addSubscription(subscribe);
    }
}
