/*
 * Requests an SMS verification code for a phone number, then submits that code with a session id
 * to complete the user's information and saves the returned profile and login token. Both requests
 * follow the same steps. They reset the ParameterUtils parameters, add the request fields, sign
 * the resulting TreeMap, and send the sign and the map's timestamp alongside the raw fields
 * through CompleteInformationModel. Results go to the view held as mView by BasePresenter, and
 * each subscription is passed to addSubscription.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.app.DemoApplication;
import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CompleteInformationContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.model.CompleteInformationModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PhoneUtil;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class CompleteInformationPresenter extends BasePresenter<CompleteInformationContract.View>
        implements CompleteInformationContract.Presenter {

    private String userId;
    /**
     * Used for the preference writes after a successful completion and for the network check in
     * both error handlers.
     */
    private final Context mContext;
    CompleteInformationModel completeInformationModel;

    public CompleteInformationPresenter(Context context) {
        completeInformationModel = new CompleteInformationModel();
        mContext = context;
        // The stored user id under USERIDKEY is read once, at construction, and kept as its
        // decimal string.
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getVerificationCode(String phoneNum) {
        // An invalid number shows an error and returns before any parameter is built, so no
        // request is sent.
        if (!PhoneUtil.isMobile(phoneNum)) {
            mView.showDataError("手机号码不正确!");
            return;
        }
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", phoneNum);
        // The status value is COMPLETEINFORCODE, the same code sent as the last request argument,
        // so the sign covers the purpose code that is actually sent.
        ParameterUtils.putParams("status", Constant.COMPLETEINFORCODE);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        // The timestamp is read from the same map that was signed, so the sign and the timestamp
        // sent with it belong together.
        addSubscription(completeInformationModel
                .sendMobileCode("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), phoneNum,Constant.COMPLETEINFORCODE)
                .subscribe(new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.showDataSuccess(entity);
                            mView.showContentView();
                        } else {
                            mView.showDataError(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The network state is checked first. With no connection only the offline
                        // message is shown. Otherwise the exception message is shown, the content
                        // view is restored and the error is logged.
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        } else {
                            mView.showDataError("获取手机验证码异常:" + throwable.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "获取手机验证码异常:" + throwable.getMessage());
                        }
                    }
                }));
    }


    @Override
    public void completeInformation(String phoneCode,String sessionId,String phone,boolean isAgree) {
        // The checks run in a fixed order: phone format, empty phone, empty code, then agreement.
        // The first one that fails shows its message and returns before the loading view appears.
        if (!PhoneUtil.isMobile(phone)) {
            mView.showDataError("手机号码不正确!");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            mView.showDataError("手机号不能为空!");
            return;
        }
        if (TextUtils.isEmpty(phoneCode)) {
            mView.showDataError("验证码不能为空!");
            return;
        }
        if (!isAgree) {
            mView.showDataError("请同意用户协议");
            return;
        }
        // The loading view appears only after every check passes, and each result path below calls
        // showContentView to replace it.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("sessionId", sessionId);
        ParameterUtils.putParams("mobileCode", phoneCode);
        ParameterUtils.putParams("mobile", phone);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(completeInformationModel
                .completeInformation("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP),sessionId,phoneCode,phone)
                .subscribe(entityResult -> {
                    if (entityResult.isSuccess()) {
                        mView.showContentView();
                        // applyResult runs before the preference writes below, so the view is
                        // notified before the stored id, name, token and avatar are updated.
                        mView.applyResult();
                        PreferencesUtils.putLong(mContext, Constant.USERIDKEY, entityResult.getEntity().getId());
                        PreferencesUtils.putString(mContext, Constant.USER_NAME_KEY, entityResult.getEntity().getNickname());
                        // The session id becomes the login token in preferences and in the static
                        // DemoApplication.userLoginToken, so readers of either see the new token.
                        PreferencesUtils.putString(mContext, Constant.USER_LOGIN_TOKEN, entityResult.getSessionId());
                        DemoApplication.userLoginToken=entityResult.getSessionId();
                        PreferencesUtils.putString(mContext, Constant.USER_HEAD_URL, entityResult.getEntity().getAvatar());
                    } else {
                        mView.showDataError(entityResult.getMessage());
                        mView.showContentView();
                    }
                }, e -> {
                    // This mirrors the code-request error handling, except that the content view
                    // is restored in both branches to clear the loading view shown above.
                    if (!NetWorkUtils.isNetConnected(mContext)) {
                        mView.showDataError("没有网络连接,请检查网络!");
                        mView.showContentView();
                    } else {
                        mView.showDataError("注册账号异常:" + e.getMessage());
                        mView.showContentView();
                        Log.e("zqerror", "注册账号异常:" + e.getMessage());
                    }
                }));
    }
}
