/*
 * Sends the account-editing requests (profile fields, phone and email binding, verification codes
 * and password change) through ChangeUserInfoModel or RsaModel, and reports each outcome to the
 * view held in mView. Every request follows the same order: reset the shared ParameterUtils map,
 * put the request fields, read the map, sign it, then pass the key, signature, the map's timestamp
 * and the raw fields to the model. ParameterUtils is static shared state, so these steps must run
 * in that order, with nothing else touching the map between reset and getSign. Each returned
 * Observable goes to addSubscription, and its success and error consumers switch the view between
 * its content, empty, error and result callbacks. Password change chains two requests: it fetches
 * an RSA key first, then sends the passwords encrypted with that key.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ChangeUserInfoContract;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.entity.PublicStringEntity;
import com.talrivel.saas.entity.RsaEntity;
import com.talrivel.saas.model.ChangeUserInfoModel;
import com.talrivel.saas.model.RsaModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.NetWorkUtils;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PhoneUtil;
import com.talrivel.saas.util.PreferencesUtils;
import com.talrivel.saas.util.RSAUtils;
import com.talrivel.saas.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.TreeMap;

/**
 * Implements the presenter side of the contract. mView comes from BasePresenter and is
 * dereferenced directly, so each method needs a view attached both when it runs and when its
 * consumers fire.
 */
public class ChangeUserInfoPresenter extends BasePresenter<ChangeUserInfoContract.View> implements ChangeUserInfoContract.Presenter{
    /**
     * Builds the Observables for every request except the RSA key lookup. One instance is created
     * per presenter.
     */
    private final ChangeUserInfoModel changeUserInfoModel;
    /**
     * Used only by updateUserPwd, to fetch the public key and sign that the encrypted passwords
     * depend on.
     */
    private RsaModel rsaModel;
    private final Context mContext;
    /**
     * Read once at construction, so a user id stored in preferences later is not seen by this
     * presenter.
     */
    private final String userId;

    /**
     * The context is kept for the preferences lookup and for the connectivity checks in the error
     * handlers.
     */
    public ChangeUserInfoPresenter(Context mContext) {
        this.changeUserInfoModel = new ChangeUserInfoModel();
        this.rsaModel = new RsaModel();
        this.mContext = mContext;
        // The stored long becomes its decimal text, e.g. 1024L becomes "1024", because the
        // parameter map holds strings only.
        this.userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }
    @Override
    public void updateUserInfo(String nickname, String realName, String gender, String birthday, String userInfo) {
        // Clears whatever the previous request left in the shared map. Putting userId first means
        // the signature covers it even when every other argument is null.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // A null argument skips both the check and the map entry, while the model still receives
        // it as null.
        if (nickname != null) {
            // Length is measured by StringUtils.nickLength rather than String.length. A value
            // above 15 stops the request before anything is sent, and the partly filled map is
            // discarded by the next reset.
            if (StringUtils.nickLength(nickname) > 15) {
                mView.showDataError("昵称不能超过15个字符");
                mView.showContentView();
                return;
            }
            ParameterUtils.putParams("nickname",nickname);
        }
        if (realName != null) {
            if (StringUtils.nickLength(realName) > 15) {
                mView.showDataError("姓名不能超过15个字符");
                mView.showContentView();
                return;
            }
            ParameterUtils.putParams("realName",realName);
        }
        // Gender and birthday are not checked; any non-null value is signed and sent as given.
        if (gender != null) {
            ParameterUtils.putParams("gender",gender);
        }
        if (birthday != null) {
            ParameterUtils.putParams("birthday",birthday);
        }
        if (userInfo != null) {
            // The signature text uses its own measure, signTextLength, with a limit of 100.
            if (StringUtils.signTextLength(userInfo) > 100) {
                mView.showDataError("签名不能超过100个字符哦~~~");
                mView.showContentView();
                return;
            }
            ParameterUtils.putParams("userInfo",userInfo);
        }
        // The map is read only after all checks pass, so the signature covers exactly userId plus
        // the non-null fields put above.
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The timestamp is taken from the same map that was signed, so the value sent matches the
        // one the signature covers.
        addSubscription(changeUserInfoModel.updateUserInfo("YOUR_APP_KEY",ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),
                userId, nickname, realName,gender,birthday,userInfo).subscribe(
                new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        // A reply that reports failure is shown through showEmptyView with the
                        // server's message. Transport errors go to the Throwable consumer instead.
                        if (entity.isSuccess()) {
                            mView.showContentView();
                            mView.applyResult();//界面修改 如果需要回调 在这里回调显示结果
                        }else{
                            mView.showEmptyView(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The connectivity check chooses the message. Without network, only the
                        // no-network text is shown. Otherwise the exception message is shown, the
                        // content view restored and the error logged.
                        if(!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        }else{
                            mView.showDataError("修改个性签名异常:" + e.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "修改个性签名异常:" + e.getMessage());
                        }
                    }
                }
        ));
    }

    /**
     * 绑定手机号
     * @param sessionId 会话Id
     * @param mobileCode 验证码
     * @param mobile 手机号
     */
    @Override
    public void bindingPhoneNum(String sessionId, String mobileCode, String mobile) {
        // No local checks and no loading view here; the session id, code and mobile are signed
        // exactly as given.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("sessionId", sessionId);
        ParameterUtils.putParams("mobileCode", mobileCode);
        ParameterUtils.putParams("mobile",mobile);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(changeUserInfoModel.bindingPhoneNum("YOUR_APP_KEY",ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),
                sessionId, mobileCode, mobile).subscribe(
                new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.showContentView();
                            mView.applyResult();//界面修改 如果需要回调 在这里回调显示结果
                        }else{
                            mView.showEmptyView(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if(!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        }else{
                            mView.showDataError("绑定手机号异常:" + e.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "绑定手机号异常:" + e.getMessage());
                        }
                    }
                }
        ));
    }

    /**
     * 绑定/更换邮箱
     * @param email 邮箱
     * @param code 验证码
     * @param oldCode 原验证码 可空参数
     */
    @Override
    public void bindingEmailNum(String email, String code, String oldCode) {
        // Shows the loading view before building the request. Each consumer path that follows then
        // calls showContentView or showEmptyView.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("email",email);
        ParameterUtils.putParams("code",code);
        // oldCode is optional: when null it is left out of the signature but still passed to the
        // model.
        if (oldCode!=null)  ParameterUtils.putParams("oldCode",oldCode);
        // The TreeMap orders entries by key, so the put order here does not change the map handed
        // to getSign.
        ParameterUtils.putParams("userId",userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(changeUserInfoModel.bindingEmailNum("YOUR_APP_KEY",ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),
                email,code,oldCode,userId).subscribe(
                new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.showContentView();
                            mView.applyResult();//界面修改 如果需要回调 在这里回调显示结果
                        }else{
                            mView.showEmptyView(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Unlike updateUserInfo, the no-network branch here also restores the
                        // content view.
                        if(!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                            mView.showContentView();
                        }else{
                            mView.showDataError("绑定邮箱异常:" + e.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "绑定邮箱异常:" + e.getMessage());
                        }
                    }
                }
        ));
    }

    @Override
    public void checkBindingPhoneNum(String mobile, String mobileCode, String userOpenId) {
        // The format is checked with PhoneUtil.isMobile before the emptiness check. Each failure
        // shows a message, restores the content view and sends nothing.
        if (!PhoneUtil.isMobile(mobile)) {
            mView.showDataError("手机号码不正确!");
            mView.showContentView();
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("手机号码不正确!");
            mView.showContentView();
            return;
        }
        if (TextUtils.isEmpty(mobileCode)) {
            mView.showDataError("验证码不能为空!");
            mView.showContentView();
            return;
        }
        // Only mobile and mobileCode are signed and sent.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("mobileCode", mobileCode);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(changeUserInfoModel.checkBindingPhoneNumUser("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                mobile, mobileCode).subscribe(
                new Consumer<PublicStringEntity>() {
                    @Override
                    public void accept(PublicStringEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.showContentView();
                            mView.applyResult();//界面修改 如果需要回调 在这里回调显示结果
                        } else {
                            mView.showEmptyView(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                            mView.showContentView();
                        } else {
                            mView.showDataError("检查绑定手机号异常:" + e.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "检查绑定手机号异常:" + e.getMessage());
                        }
                    }
                }
        ));
    }

    @Override
    public void checkBindingEmailNum(String email, String emailCode) {
        // No local validation: email and emailCode go into the signed map without any check.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("emailCode", emailCode);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(changeUserInfoModel.checkBindingEmailNum("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                email, emailCode).subscribe(
                new Consumer<PublicStringEntity>() {
                    @Override
                    public void accept(PublicStringEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.showContentView();
                            mView.applyResult();//界面修改 如果需要回调 在这里回调显示结果
                        } else {
                            mView.showEmptyView(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                            mView.showContentView();
                        } else {
                            mView.showDataError("检查绑定邮箱异常:" + e.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "检查绑定邮箱异常:" + e.getMessage());
                        }
                    }
                }
        ));
    }

    /**
     * 发送短信验证码
     * @param mobile
     * @param status
     */
    @Override
    public void sendMobileCode(String mobile, String status) {
        // Validation failures here only show the message and do not call showContentView, since
        // the loading view is not shown until after these checks.
        if (!PhoneUtil.isMobile(mobile)) {
            mView.showDataError("手机号码不正确!");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            mView.showDataError("手机号码不能为空!");
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        // status is passed through unchecked, both in the signature and in the model call.
        ParameterUtils.putParams("status", status);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(changeUserInfoModel.sendMobileCode("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                mobile, status).subscribe(
                new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.showContentView();
                            // On success, the reply's message text goes to sendCodeNum rather than
                            // being shown as an error.
                            mView.sendCodeNum(entity.getMessage());
                        }else{
                            // A refused request shows the server message as an error and keeps the
                            // content view, rather than switching to the empty view.
                            mView.showDataError(entity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if(!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                            mView.showContentView();
                        }else{
                            mView.showDataError("发送手机验证码异常:" + e.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "发送手机验证码异常:" + e.getMessage());
                        }
                    }
                }
        ));
    }


    @Override
    public void updateUserPwd(String nowPwd, String newPwd, String confirmPwd) {
        // Only the current password is checked for emptiness. newPwd must be non-null because
        // equals is called on it, and a null newPwd would throw here.
        if (TextUtils.isEmpty(nowPwd)) {
            mView.showDataError("原密码不能为空");
            mView.showContentView();
            return;
        }
        // A mismatch such as "abc123" against "abc124" stops here, before any network call.
        if (!newPwd.equals(confirmPwd)) {
            mView.showDataError("两次密码输入不一致,请检查输入");
            mView.showContentView();
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        // The key request carries no fields of its own; it is signed over the map as prepared by
        // noParams.
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // flatMap runs only after the key reply arrives and returns the password request. An error
        // in either request, or thrown during encryption inside apply, reaches the single
        // Throwable consumer below.
        addSubscription(rsaModel.getRsaSgin("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP)).flatMap(new Function<RsaEntity, Observable<PublicEntity>>() {
            @Override
            public Observable<PublicEntity> apply(RsaEntity rsaEntity) throws Exception {
                //用户密码
                String nowPwdRsa=RSAUtils.encodePwd(nowPwd,rsaEntity.getEntity().getPublicKey());
                // All three passwords are encrypted with the same public key from this reply
                // before being put in the map.
                String newPwdRsa=RSAUtils.encodePwd(newPwd,rsaEntity.getEntity().getPublicKey());
                String confirmPwdRsa=RSAUtils.encodePwd(confirmPwd,rsaEntity.getEntity().getPublicKey());
                // The shared map still holds the key request's state, so it is reset again here.
                // This reset has to come after the first getSign, which is why it sits inside
                // flatMap.
                ParameterUtils.resetParams();
                ParameterUtils.putParams("userId", userId);
                ParameterUtils.putParams("nowPwd", nowPwdRsa);
                ParameterUtils.putParams("newPwd", newPwdRsa);
                ParameterUtils.putParams("confirmPwd", confirmPwdRsa);
                // rsaSign from the key reply is signed along with the encrypted values and also
                // passed to the model.
                ParameterUtils.putParams("rsaSign", rsaEntity.getEntity().getSign());
                TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
                // The timestamp and signature of this second map are used, not those of the key
                // request.
                return changeUserInfoModel.updateUserPwd("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                        userId,nowPwdRsa,newPwdRsa,confirmPwdRsa,rsaEntity.getEntity().getSign());
            }
        }).subscribe(
                new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.showContentView();
                            // Success hands the whole entity to showDataSuccess before
                            // applyResult.
                            mView.showDataSuccess(entity);
                            mView.applyResult();
                        }else{
                            mView.showDataError(entity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if(!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                            mView.showContentView();
                        }else{
                            mView.showDataError("更改用户密码异常:" + e.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "更改用户密码异常:" + e.getMessage());
                        }
                    }
                }
        ));
    }

    /**
     * 发送邮箱验证码
     * @param email
     * @param status
     */
    @Override
    public void sendEmailCode(String email, String status) {
        // Emptiness is checked before format here. Failures show a message without
        // showContentView, because the loading view is not shown yet.
        if (TextUtils.isEmpty(email)) {
            mView.showDataError("邮箱不能为空!");
            return;
        }
        // The email format check is also provided by PhoneUtil.
        if (!PhoneUtil.isEmail(email)) {
            mView.showDataError("邮箱格式错误!");
            return;
        }
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("email", email);
        ParameterUtils.putParams("status", status);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(changeUserInfoModel.sendEmailCode("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap), paramsMap.get(Constant.TIME_STAMP),
                email, status).subscribe(
                new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.showContentView();
                            mView.sendEmailCodeNum(entity.getMessage());
                        }else{
                            mView.showDataError(entity.getMessage());
                            mView.showContentView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if(!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                            mView.showContentView();
                        }else{
                            mView.showDataError("发送邮箱验证码异常:" + e.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "发送邮箱验证码异常:" + e.getMessage());
                        }
                    }
                }
        ));
    }

    /**
     * 换绑手机号码
     * @param mobile 手机号码
     * @param code 验证码
     * @param oldCode 原手机号验证码短信
     */
    @Override
    public void bindingPhoneNumNew(String mobile, String code, String oldCode) {
        // No local checks. oldCode is put unconditionally here, unlike bindingEmailNum, where a
        // null oldCode is left out.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("mobile", mobile);
        ParameterUtils.putParams("code", code);
        ParameterUtils.putParams("oldCode",oldCode);
        ParameterUtils.putParams("userId",userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(changeUserInfoModel.bindingPhoneNumNew("YOUR_APP_KEY",ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),
                mobile, code, oldCode, userId).subscribe(
                new Consumer<PublicEntity>() {
                    @Override
                    public void accept(PublicEntity entity) throws Exception {
                        if (entity.isSuccess()) {
                            mView.showContentView();
                            mView.applyResult();//界面修改 如果需要回调 在这里回调显示结果
                            mView.showDataError("");
                        }else{
                            mView.showEmptyView(entity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Without network, only the message is shown; the content view is restored
                        // only in the other branch.
                        if(!NetWorkUtils.isNetConnected(mContext)) {
                            mView.showDataError("没有网络连接,请检查网络!");
                        }else{
                            mView.showDataError("绑定手机号异常:" + e.getMessage());
                            mView.showContentView();
                            Log.e("zqerror", "绑定手机号异常:" + e.getMessage());
                        }
                    }
                }
        ));
    }
}
