/*
 * Drives the account-binding screen: it loads the user's current bindings, unbinds an account once
 * a password is given, and links a third-party account through ShareSDK authorization. Each server
 * call clears and refills the shared ParameterUtils map, signs it, sends the sign and that map's
 * timestamp through BindingModel, and hands the disposable to addSubscription. Linking takes two
 * steps: bindingWith records the type and starts authorization, the platform listener posts each
 * result as a message to a main-looper Handler, and handleMessage then calls loginBinding with
 * account data from the platform's store and the type recorded earlier.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.BindingContract;
import com.talrivel.saas.entity.BindingEntity;
import com.talrivel.saas.model.BindingModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.TreeMap;

public class BindingPresenter extends BasePresenter<BindingContract.View> implements BindingContract.Presenter, Handler.Callback {
    private final Context mContext;
    private BindingModel bindingModel = new BindingModel();
    /**
     * Read once in the constructor from the stored long id and kept as text, so a later change to
     * the stored id is not seen by this instance.
     */
    private String userId;
    private Handler handler;
    /**
     * Message codes sent from the platform listener and matched in handleMessage through
     * Message.what.
     */
    private static final int MSG_CANCEL = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_COMPLETE = 3;
    /**
     * Set by bindingWith and read only when the completion message arrives, so a second
     * bindingWith before the first result comes back changes the type used for that result.
     */
    private String type;

    public BindingPresenter(Context context) {
        mContext = context;
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        // Built on the main looper with this presenter as its callback, so listener results are
        // handled on the main thread whichever thread the listener runs on.
        handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public void queryUserBundling() {
        mView.showLoadingView();
        // ParameterUtils keeps one shared map, so it must be reset before this request's fields
        // are added, or fields left from an earlier call would be signed and sent too.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        // The sign and the timestamp are both taken from the same map, so the timestamp sent is
        // the one that was signed.
        Disposable result = bindingModel.queryUserBundling("YOUR_SITE_ID",
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), userId).subscribe(new Consumer<BindingEntity>() {
            @Override
            public void accept(BindingEntity bindingEntity) throws Exception {
                // Only a successful reply reaches applyResult; an unsuccessful one shows its
                // message and restores the content view.
                if (bindingEntity.isSuccess()) {
                    mView.showDataSuccess(bindingEntity);
                    mView.showContentView();
                    mView.applyResult();
                } else {
                    mView.showDataError(bindingEntity.getMessage());
                    mView.showContentView();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("zqerror", " 获取用户绑定信息异常:" + throwable.getMessage());
                // A failed request shows the retry view instead of an error message.
                mView.showRetryView();
            }
        });
        addSubscription(result);
    }

    /**
     * 第三方登录绑定
     *
     * @param appType
     */
    @Override
    public void bindingWith(String appType) {
        // Any appType other than exactly "QQ", null included, is recorded as "WEIXIN", while the
        // platform itself is still looked up by the given appType.
        if (TextUtils.equals(appType, "QQ")) {
            type = "QQ";
        } else {
            type = "WEIXIN";
        }
        Platform plat = ShareSDK.getPlatform(appType);
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Each callback only puts its code in arg2 and the platform or error in obj and
                // posts it; all handling is done in handleMessage.
                Message msg = new Message();
                msg.what = MSG_COMPLETE;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Message msg = new Message();
                msg.what = MSG_ERROR;
                msg.arg2 = i;
                msg.obj = throwable;
                handler.sendMessage(msg);
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Message msg = new Message();
                msg.what = MSG_CANCEL;
                msg.arg2 = i;
                msg.obj = platform;
                handler.sendMessage(msg);
            }
        });
        // Authorization starts here and its result comes back later through the listener set
        // above.
        plat.authorize();
    }

    /**
     * 解除绑定
     *
     * @param type
     * @param password
     */
    @Override
    public void unBinding(String type, String password) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("appType", type);
        ParameterUtils.putParams("passWord", password);
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        Disposable result = bindingModel.unBinding("YOUR_SITE_ID", ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), type, password, userId).subscribe(bindingEntity -> {
            // The content view is restored before either outcome, so the loading view does not
            // stay up after a reply.
            mView.showContentView();
            if (bindingEntity.isSuccess()) {
                // The type is handed back so the view knows which account was removed.
                mView.onUnBindingSuccess(bindingEntity, type);
            } else {
                mView.showDataError(bindingEntity.getMessage());
            }
        }, throwable -> {
            Log.e("zqerror", " 解绑信息异常:" + throwable.getMessage());
            mView.showContentView();
            mView.showDataError("解绑信息异常" + throwable.getMessage());
        });
        addSubscription(result);
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // A cancelled authorization is dropped without any feedback.
            case MSG_CANCEL:
                break;
            case MSG_ERROR: {
                // For this code obj holds the Throwable passed to onError.
                Throwable throwable = (Throwable) message.obj;
                ToastUtil.showShort("失败:" + throwable.getMessage());
                throwable.printStackTrace();
            }
            break;
            case MSG_COMPLETE: {
                Platform platform = (Platform) message.obj;
                Log.e("wtf", "MSG_COMPLETE");
                Log.e("wtf", "getUserId---" + platform.getDb().getUserId());
                Log.e("wtf", "getUserName---" + platform.getDb().getUserName());
                Log.e("wtf", "getUserIcon---" + platform.getDb().getUserIcon());
                Log.e("wtf", "getUnionid---" + platform.getDb().get("unionid"));
                Log.e("wtf", "getOpenId---" + platform.getDb().get("openid"));
                // The unionid from the platform store, not getUserId, is sent as the account id,
                // together with the stored name and icon; the type is the one recorded by
                // bindingWith.
                loginBinding("", type, platform.getDb().get("unionid"), platform.getDb().getUserName(), platform.getDb().getUserIcon());
            }
            break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }

    /**
     * 第三方登陆
     */
    private void loginBinding(String userPass, String type, String id, String nickName, String avatar) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("appType", type);
        ParameterUtils.putParams("appId", id);
        ParameterUtils.putParams("cusName", nickName);
        ParameterUtils.putParams("avatar", avatar);
        // The fixed "1" is signed here as from and also passed to loginBinding, so the two values
        // must change together.
        ParameterUtils.putParams("from", "1");
        TreeMap<String, String> params = ParameterUtils.getParamsMap();
        Disposable result = bindingModel.loginBinding("YOUR_SITE_ID",
                ParameterUtils.getSign(params), params.get(Constant.TIME_STAMP), type, id, nickName, avatar, "1", userId).subscribe(bindingEntity -> {
            mView.showContentView();
            if (!bindingEntity.isSuccess()) {
                mView.showDataError(bindingEntity.getMessage());
            } else {
                // On success the view receives the type and nickname to show the new binding.
                mView.onBindingSuccess(type, nickName);
            }
        }, throwable -> {
            mView.showDataError("第三方绑定异常" + throwable.getMessage());
            Log.e("zqerror", " 第三方绑定异常:" + throwable.getMessage());
            mView.showContentView();
        });
        addSubscription(result);
    }
}
