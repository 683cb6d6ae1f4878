/*
 * Signs users in three ways: account and password, QQ or WeChat authorization through ShareSDK,
 * and a fetch of the third-party login switch. Account login chains two requests, a public key and
 * then the login with the RSA-encrypted password. Third-party login authorizes on the platform and
 * routes the listener's callback through a main-thread Handler into handleMessage. That stores the
 * platform's unionid, name and icon in fields and sends them with loginBinding, and
 * tryLoginBinding reuses those fields. Each request resets and fills ParameterUtils, signs the map
 * and passes the same values to its model.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.LoginContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.RsaEntity;
import com.talrivel.saas.model.BindingModel;
import com.talrivel.saas.model.LoginModel;
import com.talrivel.saas.model.RsaModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RSAUtils;
import com.talrivel.saas.util.ToastUtil;

import java.util.HashMap;
import java.util.TreeMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 登录: account login (RSA-encrypted password), QQ/WeChat login through ShareSDK and the
 * third-party login switch.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter, Handler.Callback {
    /**
     * The what codes sent from the ShareSDK listener to handleMessage; their values only need to
     * differ.
     */
    private static final int MSG_CANCEL = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_COMPLETE = 3;

    private final Context mContext;
    private final LoginModel loginModel = new LoginModel();
    private final RsaModel rsaModel = new RsaModel();
    private final BindingModel bindingModel = new BindingModel();
    private final Handler handler;
    /**
     * The last third-party authorization (platform name, normalized type, unionid, name, icon),
     * kept so that tryLoginBinding can send it again.
     */
    private String appType;
    private String type;
    /**
     * Stays null until an authorization completes, which is what tryLoginBinding tests.
     */
    private String appId;
    private String cusName;
    private String avatar;

    public LoginPresenter(Context mContext) {
        this.mContext = mContext;
        // ShareSDK may call back on another thread; the Handler brings the result to the main thread.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    /**
     * 第三方登录开关
     */
    @Override
    public void ThirdPartySign() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(loginModel.getThirdPartySign("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP))
                .subscribe(entity -> {
                    // A reply without an entity is ignored, whatever its success flag. A failed
                    // call is only logged, so the view is not told.
                    if (entity.getEntity() != null) {
                        mView.thridPartySign(entity);
                    }
                }, throwable -> Log.e("zqerror", "获取第三方登录开关异常:" + throwable.getMessage())));
    }

    /**
     * 账号登录: the public key is fetched first, then the encrypted password is sent with the
     * server's rsaSign.
     */
    @Override
    public void login(final String account, final String pwd) {
        // Validation runs before anything is shown, and an empty account is checked first: with
        // both empty, only the account message appears.
        if (TextUtils.isEmpty(account)) {
            mView.showDataError("账号不能为空!");
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            mView.showDataError("密码不能为空!");
            return;
        }
        // Loading appears only once both fields pass. Each path below restores the content view.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> keyParamsMap = ParameterUtils.getParamsMap();
        // The key request is signed over its own map. flatMap starts the login only when the key
        // arrives, so a failure in either step ends in the single error handler below.
        addSubscription(rsaModel.getRsaSgin("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(keyParamsMap),
                keyParamsMap.get(Constant.TIME_STAMP))
                .flatMap(new Function<RsaEntity, Observable<PublicEntity>>() {
                    @Override
                    public Observable<PublicEntity> apply(RsaEntity rsaEntity) throws Exception {
                        // Each login encrypts with the public key fetched just now, and the
                        // server's sign from the same reply travels with it. An exception thrown
                        // here also reaches the error handler.
                        String rsaPwd = RSAUtils.encodePwd(pwd, rsaEntity.getEntity().getPublicKey());
                        String rsaSign = rsaEntity.getEntity().getSign();
                        // The signed values must equal the arguments sent below.
                        ParameterUtils.resetParams();
                        ParameterUtils.putParams("account", account);
                        ParameterUtils.putParams("userPassword", rsaPwd);
                        ParameterUtils.putParams("rsaSign", rsaSign);
                        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
                        return loginModel.gotoLogin("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                                paramsMap.get(Constant.TIME_STAMP), account, rsaPwd, rsaSign);
                    }
                }).subscribe(publicEntity -> {
                    // Content is restored first on every reply. storeAvatar runs before
                    // onLoginSuccess, so the avatar is already saved when the view reacts.
                    mView.showContentView();
                    if (publicEntity.isSuccess()) {
                        storeAvatar(publicEntity);
                        // LoginActivity stores the session, user id, name and token.
                        mView.onLoginSuccess(publicEntity);
                    } else {
                        mView.onLoginFailure(publicEntity);
                    }
                }, throwable -> {
                    Log.e("zqerror", "登录异常:" + throwable.getMessage());
                    mView.showContentView();
                    mView.showDataError("登录异常:" + throwable.getMessage());
                }));
    }

    /**
     * QQ/微信登录: authorizes on the platform, then logs in with its account (handleMessage).
     */
    @Override
    public void loginWith(String platformName) {
        // Kept for onLoginWithSuccess, which receives the platform name exactly as passed.
        appType = platformName;
        // For example, "QQ" gives type "QQ", while "Wechat" or any other name gives "WEIXIN".
        type = TextUtils.equals(platformName, "QQ") ? "QQ" : "WEIXIN";
        Platform plat = ShareSDK.getPlatform(platformName);
        plat.SSOSetting(false);
        // Each callback only forwards to send, so no view is touched on the thread ShareSDK calls
        // from.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                send(MSG_COMPLETE, platform);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                send(MSG_ERROR, throwable);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                send(MSG_CANCEL, platform);
            }
        });
        // Starts authorization; the result comes back through the listener above.
        plat.authorize();
    }

    /**
     * Sends the last third-party account again (after ThirdLoginEvent).
     */
    @Override
    public void tryLoginBinding() {
        // Skipped until an authorization has stored a non-empty unionid. After that, it resends
        // the stored type, unionid, name and avatar.
        if (!TextUtils.isEmpty(appId)) {
            loginBinding();
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_COMPLETE:
                Platform platform = (Platform) message.obj;
                // The platform's stored unionid, user name and icon become the account that
                // loginBinding sends. A missing unionid leaves appId empty, so tryLoginBinding
                // will skip it.
                appId = platform.getDb().get("unionid");
                cusName = platform.getDb().getUserName();
                avatar = platform.getDb().getUserIcon();
                loginBinding();
                break;
            case MSG_ERROR:
                // Error and cancel both tell the view the third-party attempt ended; only an error
                // adds a toast with the cause.
                mView.loginWithCallback();
                ToastUtil.showShort("登录失败:" + ((Throwable) message.obj).getMessage());
                break;
            case MSG_CANCEL:
                mView.loginWithCallback();
                break;
        }
        // Returning false lets the Handler's own handleMessage run too, and on a plain Handler
        // that does nothing.
        return false;
    }

    private void send(int what, Object obj) {
        // Packs the code and payload for handleMessage, which casts obj back to Platform or
        // Throwable according to what.
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    /**
     * 第三方登录绑定老用户. A reply that fails but carries a session id means the account is new:
     * the session is kept and the user completes the information (binds a phone).
     */
    private void loginBinding() {
        // The normalized type, not the raw platform name, goes out under appType. from is always
        // "1", matching the "1" passed below.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("appType", type);
        ParameterUtils.putParams("appId", appId);
        ParameterUtils.putParams("cusName", cusName);
        ParameterUtils.putParams("avatar", avatar);
        ParameterUtils.putParams("from", "1");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(bindingModel.loginBinding("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), type, appId, cusName, avatar, "1", null)
                .subscribe(publicEntity -> {
                    // The view is told the attempt ended on every reply, before the outcome is
                    // chosen.
                    mView.loginWithCallback();
                    if (publicEntity.isSuccess()) {
                        storeAvatar(publicEntity);
                        mView.onLoginWithSuccess(publicEntity, appType);
                    } else if (!TextUtils.isEmpty(publicEntity.getSessionId())) {
                        PreferencesUtils.putString(mContext, Constant.SESSIONID, publicEntity.getSessionId());
                        mView.onLoginBindingUser(publicEntity);
                    } else {
                        mView.onLoginWithFailure(publicEntity);
                    }
                }, throwable -> {
                    Log.e("zqerror", "第三方登录异常:" + throwable.getMessage());
                    mView.loginWithCallback();
                    mView.showDataError("第三方登录异常:" + throwable.getMessage());
                }));
    }

    private void storeAvatar(PublicEntity publicEntity) {
        // Saves the avatar only when status is null and an entity exists. Any other reply leaves
        // the stored avatar unchanged.
        if (publicEntity.getStatus() == null && publicEntity.getEntity() != null) {
            PreferencesUtils.putString(mContext, Constant.USER_HEAD_URL, publicEntity.getEntity().getAvatar());
        }
    }
}
