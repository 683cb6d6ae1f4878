/*
 * Drives the screens that bind or change a user's phone number and email and set a login password,
 * turning view requests into signed network calls and their replies into mView callbacks. Every
 * public method clears the shared ParameterUtils map, fills it with the request fields, signs it,
 * and hands the signature, the map's timestamp and the same fields to a model call whose success
 * and error consumers report back to the view. The userId field, read from preferences at
 * construction, goes out with several requests and is replaced when bindingPhoneNum gets an
 * administrator reply. setPerfectPwd chains two requests: it first fetches an RSA public key and
 * sign, then sends the encrypted passwords.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.BindingPersonalContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.PublicStringEntity;
import com.talrivel.saas.entity.RsaEntity;
import com.talrivel.saas.model.BindingPersonalModel;
import com.talrivel.saas.model.RsaModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PhoneUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RSAUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.TreeMap;

/**
 * 绑定手机号，邮箱Presenter层
 */

public class BindingPersonalPresenter extends BasePresenter<BindingPersonalContract.View> implements BindingPersonalContract.Presenter {

    private final BindingPersonalModel bindingPersonalModel = new BindingPersonalModel();//绑定手机号，邮箱
    /**
     * Used only by setPerfectPwd, to fetch the public key and sign before the password request.
     */
    private RsaModel rsaModel = new RsaModel();//RsaModel加密
    //上下文
    private final Context mContext;
    //用户id
    private String userId;

    /**
     * 绑定手机号，邮箱Presenter层
     * @param context 上下文
     */
    public BindingPersonalPresenter(Context context) {
        // Kept for the preference reads and writes and for the connectivity check in every error
        // handler.
        mContext = context;
        // Read here as text; bindingPhoneNum sets it again when the binding signs the user in.
        userId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
    }


    /**
     * No input checks run here; success passes the server message to applyResult, and an
     * unsuccessful reply shows that message as an error.
     */
    @Override
    public void bindingPhoneNumNew(String mobile,final String code,String oldCode) {
        // ParameterUtils keeps its map between calls, so it is reset first; otherwise fields from
        // the previous request would be signed along with these.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("code", code);
        ParameterUtils.putParams("oldCode", oldCode);
        ParameterUtils.putParams("userId", userId);
        // TreeMap orders its keys, so the four fields iterate as code, mobile, oldCode, userId
        // whatever order they were put in.
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The signature comes from the map while the model gets the fields as separate arguments,
        // and the timestamp is read from that same map; adding or renaming a field means changing
        // both places together.
        addSubscription(bindingPersonalModel.bindingPhoneNumNew("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                mobile,code,oldCode,userId).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                if (publicEntity.isSuccess()){
                    mView.showContentView();
                    mView.applyResult(publicEntity.getMessage());
                } else {
                    mView.showDataError(publicEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Connectivity is checked when the error arrives: an offline device gets a fixed
                // message instead of the throwable text, and only the online case is logged.
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    mView.showDataError("没有网络连接,请检查网络!");
                } else {
                    mView.showDataError("绑定手机号异常:" + throwable.getMessage());
                    Log.e("zqerror", "绑定手机号异常:" + throwable.getMessage());
                }
                // Runs in both branches so the screen leaves any loading state whatever the cause.
                mView.showContentView();
            }
        }));
    }
    @Override
    public void sendMobileCode(String mobile, String status) {
        // TextUtils.isEmpty is true for both null and "", so either returns here before any
        // request and without showing the loading view.
        if (TextUtils.isEmpty(mobile)){
            mView.showDataError("手机号码不能为空!");
            return;
        }else{
            // The loading view appears only after validation passes; every branch of both
            // consumers below calls showContentView to clear it.
            mView.showLoadingView();
            ParameterUtils.resetParams();
            ParameterUtils.putParams("mobile", mobile);
            ParameterUtils.putParams("status", status);
            TreeMap<String, String> params = ParameterUtils.getParamsMap();
            addSubscription(bindingPersonalModel.sendMobileCode("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                    ParameterUtils.getSign(params),
                    params.get(Constant.TIME_STAMP),
                    mobile,status).subscribe(new Consumer<PublicEntity>() {
                @Override
                public void accept(PublicEntity publicEntity) throws Exception {
                    if (publicEntity.isSuccess()){
                        mView.showContentView();
                        // The whole reply entity goes to the view here, not just its message.
                        mView.sendCodeNum(publicEntity);
                    }else{
                        mView.showDataError(publicEntity.getMessage());
                        mView.showContentView();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (!NetWorkUtils.isNetConnected(mContext)) {
                        mView.showDataError("没有网络连接,请检查网络!");
                    } else {
                        mView.showDataError("发送手机验证码异常:" + throwable.getMessage());
                        Log.e("zqerror", "发送手机验证码异常:" + throwable.getMessage());
                    }
                    mView.showContentView();
                }
            }));
        }
    }

    /**
     * Binds a number to a session and branches on the reply's isAdministrator flag to decide how
     * much of the login state to store.
     */
    @Override
    public void bindingPhoneNum(String sessionId,String mobileCode, String mobile) {
        ParameterUtils.resetParams();
        ParameterUtils.putParams("sessionId", sessionId);
        ParameterUtils.putParams("mobileCode", mobileCode);
        ParameterUtils.putParams("mobile", mobile);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(bindingPersonalModel.bindingPhoneNum("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                sessionId,mobileCode,mobile).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                if (publicEntity.isSuccess()){
                    mView.showContentView();
                    // Non-administrator reply: the status text is shown when present, otherwise
                    // the message; for example status "" with message "ok" shows "ok", while
                    // status "x" shows "x".
                    if (!publicEntity.isAdministrator()) {
                        if (TextUtils.isEmpty(publicEntity.getStatus())){
                            mView.applyResult(publicEntity.getMessage());
                        }else{
                            mView.applyResult(publicEntity.getStatus());
                        }
                        // Only the session id is saved on this path; USERIDKEY and the userId
                        // field keep their old values.
                        PreferencesUtils.putString(mContext, Constant.SESSIONID, publicEntity.getSessionId());
                        Log.i("wtf","手机号绑定成功");
                    }else{
                        // The same session id is written under both SESSIONID and USER_LOGIN_TOKEN
                        // and into DemoApplication.userLoginToken.
                        PreferencesUtils.putString(mContext, Constant.SESSIONID, publicEntity.getSessionId());
                        PreferencesUtils.putLong(mContext, Constant.USERIDKEY, publicEntity.getEntity().getId());
                        // Updating the field, not just the preference, makes later calls on this
                        // presenter (bindingEmailNum, bindingPhoneNumNew, setPerfectPwd) send the
                        // new id instead of the one read in the constructor.
                        userId = String.valueOf(publicEntity.getEntity().getId());
                        PreferencesUtils.putString(mContext, Constant.USER_NAME_KEY, publicEntity.getEntity().getNickname());
                        PreferencesUtils.putString(mContext, Constant.USER_LOGIN_TOKEN, publicEntity.getSessionId());
                        DemoApplication.userLoginToken = publicEntity.getSessionId();
                        PreferencesUtils.putString(mContext, Constant.USER_HEAD_URL, publicEntity.getEntity().getAvatar());
                        Log.i("wtf","不需要选择专业");
                        // Called after every preference write above, so a setPerfectPwd started
                        // from this callback reads the SESSIONID just stored.
                        mView.setLoginPwd();
                    }
                }else{
                    mView.showDataError(publicEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    mView.showDataError("没有网络连接,请检查网络!");
                } else {
                    mView.showDataError("绑定手机号异常:" + throwable.getMessage());
                    mView.showContentView();
                    Log.e("zqerror", "绑定手机号异常:" + throwable.getMessage());
                }
            }
        }));
    }

    /**
     * Checks run in order and stop at the first failure: with both fields empty only "手机号码不正确!" is
     * shown.
     */
    @Override
    public void checkBindingPhoneNum(String phoneNum, String mobileCode,String recommendedNumber) {
        if (TextUtils.isEmpty(phoneNum)) {
            mView.showDataError("手机号码不正确!");
            mView.showContentView();
            return;
        }
        if (TextUtils.isEmpty(mobileCode)) {
            mView.showDataError("验证码不能为空!");
            mView.showContentView();
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", phoneNum);
        ParameterUtils.putParams("mobileCode", mobileCode);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // This check replies with PublicStringEntity; either way the content view is restored
        // before the message is shown.
        addSubscription(bindingPersonalModel.checkBindingPhoneNumUser("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                phoneNum,mobileCode).subscribe(new Consumer<PublicStringEntity>() {
            @Override
            public void accept(PublicStringEntity publicStringEntity) throws Exception {
                if (publicStringEntity.isSuccess()){
                    mView.showContentView();
                    mView.applyResult(publicStringEntity.getMessage());
                }else{
                    mView.showContentView();
                    mView.showDataError(publicStringEntity.getMessage());

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    mView.showDataError("没有网络连接,请检查网络!");
                    mView.showContentView();
                } else {
                    mView.showDataError("检查绑定手机号异常:" + throwable.getMessage());
                    mView.showContentView();
                    Log.e("zqerror", "检查绑定手机号异常:" + throwable.getMessage());
                }
            }
        }));
    }

    @Override
    public void sendEmailCode(String email,String status) {
        // Validation has two stages, emptiness then PhoneUtil.isEmail; a failure at either returns
        // before the loading view is shown or any map reset happens.
        if (TextUtils.isEmpty(email)){
            mView.showDataError("邮箱不能为空!");
            return;
        }else{
            if (!PhoneUtil.isEmail(email)){
                mView.showDataError("邮箱格式错误!");
                return;
            }else{
                mView.showLoadingView();
                ParameterUtils.resetParams();
                ParameterUtils.putParams("email", email);
                ParameterUtils.putParams("status",status);
                TreeMap<String, String> params = ParameterUtils.getParamsMap();
                addSubscription(bindingPersonalModel.sendEmailCode("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                        ParameterUtils.getSign(params),
                        params.get(Constant.TIME_STAMP),
                        email,status).subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        if (publicEntity.isSuccess()){
                            mView.showContentView();
                            // Only the message text is passed on, unlike sendMobileCode, which
                            // hands over the whole entity.
                            mView.sendEmailCodeNum(publicEntity.getMessage());
                        }else{
                            mView.showDataError(publicEntity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                            mView.showContentView();
                        } else {
                            mView.showDataError("发送邮箱验证码异常:" + throwable.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "发送邮箱验证码异常:" + throwable.getMessage());
                        }
                    }
                }));
            }
        }
    }

    /**
     * Shows the loading view straight away and sends the fields without validation.
     */
    @Override
    public void bindingEmailNum(String email, String code,String oldCode) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("code", code);
        // A null oldCode is left out of the signed map, so a first binding signs only code, email
        // and userId plus the timestamp, while the model call still receives oldCode as an
        // argument.
        if (oldCode != null){
            ParameterUtils.putParams("oldCode",oldCode);
        }
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(bindingPersonalModel.bindingEmailNum("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                email,code,oldCode,userId).subscribe(new Consumer<PublicEntity>() {
            @Override
            public void accept(PublicEntity publicEntity) throws Exception {
                if (publicEntity.isSuccess()){
                    mView.showContentView();
                    mView.applyResult(publicEntity.getMessage());
                }else{
                    mView.showContentView();
                    mView.showDataError(publicEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    mView.showDataError("没有网络连接,请检查网络!");
                    mView.showContentView();
                } else {
                    mView.showDataError("绑定邮箱异常:" + throwable.getMessage());
                    mView.showContentView();
                    Log.e("zqerror", "绑定邮箱异常:" + throwable.getMessage());
                }
            }
        }));
    }

    /**
     * The code is signed under the key "emailCode"; the model call takes it as a plain argument.
     */
    @Override
    public void checkBindingEmailNum(String email, String code) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("emailCode", code);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(bindingPersonalModel.checkBindingEmailNum("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP),
                email,code).subscribe(new Consumer<PublicStringEntity>() {
            @Override
            public void accept(PublicStringEntity publicStringEntity) throws Exception {
                // Both branches restore the content view first, then show the message as a result
                // or an error.
                if (publicStringEntity.isSuccess()){
                    mView.showContentView();
                    mView.applyResult(publicStringEntity.getMessage());
                }else{
                    mView.showContentView();
                    mView.showDataError(publicStringEntity.getMessage());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!NetWorkUtils.isNetConnected(mContext)) {
                    mView.showDataError("没有网络连接,请检查网络!");
                    mView.showContentView();
                } else {
                    mView.showDataError("检查绑定邮箱异常:" + throwable.getMessage());
                    mView.showContentView();
                    Log.e("zqerror", "检查绑定邮箱异常:" + throwable.getMessage());
                }
            }
        }));
    }

    /**
     * The password request needs a fresh public key and sign from the server, so it is built
     * inside the key request's stream rather than sent directly.
     */
    @Override
    public void setPerfectPwd(String loginPwd, String setLoginPwd) {
        // 先获取RSA加密需要用到的公钥
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // noParams is applied to the freshly reset map because the key request carries no fields
        // of its own.
        ParameterUtils.noParams();
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        addSubscription(rsaModel.getRsaSgin("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                ParameterUtils.getSign(params),
                params.get(Constant.TIME_STAMP))
                .flatMap(new Function<RsaEntity, Observable<PublicEntity>>() {
                    @Override
                    public Observable<PublicEntity> apply(RsaEntity rsaEntity) throws Exception {
                        // RSA加密登录密码
                        String loginPwdRsa;
                        // Both passwords are encrypted with the same public key from this reply,
                        // and that reply's sign goes out as rsaSign in the same request.
                        loginPwdRsa = RSAUtils.encodePwd(loginPwd, rsaEntity.getEntity().getPublicKey());
                        // RSA加密确认密码
                        String confirmPwd;
                        confirmPwd = RSAUtils.encodePwd(setLoginPwd, rsaEntity.getEntity().getPublicKey());
                        // Reset again because the map still holds the key request's state; the
                        // local params below shadows the outer one.
                        ParameterUtils.resetParams();
                        ParameterUtils.putParams("userId", userId);
                        // The token is read from preferences at this moment, so it reflects any
                        // session saved since the presenter was built, such as by bindingPhoneNum.
                        ParameterUtils.putParams("token", PreferencesUtils.getString(mContext, Constant.SESSIONID));
                        ParameterUtils.putParams("userPassword", loginPwdRsa);
                        ParameterUtils.putParams("confirmPassword",confirmPwd);
                        ParameterUtils.putParams("rsaSign", rsaEntity.getEntity().getSign());
                        TreeMap<String, String> params = ParameterUtils.getParamsMap();
                        return bindingPersonalModel.setPerfectPwd("vuPgVevkiM7AnzuyjrKYihIGLmFLfk8Fxc8IX3QJtZJc6UUddutOHCOIebZxCK8L",
                                ParameterUtils.getSign(params),
                                params.get(Constant.TIME_STAMP),
                                userId,
                                PreferencesUtils.getString(mContext,Constant.SESSIONID),
                                loginPwdRsa,confirmPwd,
                                rsaEntity.getEntity().getSign());
                    }
                }).subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity publicEntity) throws Exception {
                        // Success reports through setPerfectPwdSuccess, a different callback from
                        // the applyResult used by the binding calls.
                        if (publicEntity.isSuccess()){
                            mView.showContentView();
                            mView.setPerfectPwdSuccess(publicEntity.getMessage());
                        }else{
                            mView.showContentView();
                            mView.showDataError(publicEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As in the other handlers, an offline device gets the fixed network
                        // message, and every branch restores the content view.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                            mView.showContentView();
                        } else {
                            mView.showDataError("设置登录密码异常:" + throwable.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "设置登录密码异常:" + throwable.getMessage());
                        }
                    }
                }));
    }

}
