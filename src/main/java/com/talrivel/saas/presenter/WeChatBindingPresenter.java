/*
 * Checks and saves the user's settlement account: the mobile must pass PhoneUtil.isMobile and the
 * account must be non-empty before anything is sent. Once both checks pass, it shows the loading
 * view, signs userId, account and accountType through the shared ParameterUtils, and makes the
 * call. A success calls applyResult; any failure restores the content view and shows a message.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.WeChatBindingContract;
import com.talrivel.saas.model.WeChatBindingModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PhoneUtil;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 绑定结算账号 (WeChat / Alipay). The mobile is only checked: api/agent/user/bindAccount has no
 * field for it.
 */
public class WeChatBindingPresenter extends BasePresenter<WeChatBindingContract.View> implements WeChatBindingContract.Presenter {

    private final Context mContext;
    private final WeChatBindingModel model;

    public WeChatBindingPresenter(Context mContext) {
        this.mContext = mContext;
        model = new WeChatBindingModel();
    }

    @Override
    public void saveOrUpdateAccount(String mobile, String accountType, String account) {
        // The checks run in order and stop at the first failure, so a bad mobile is reported even
        // when the account is also empty; neither check shows the loading view.
        if (!PhoneUtil.isMobile(mobile)) {
            mView.showDataError("手机号码不正确!");
            return;
        } else if (TextUtils.isEmpty(account)) {
            mView.showDataError("账号不能为空!");
            return;
        }
        mView.showLoadingView();
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("account", account);
        ParameterUtils.putParams("accountType", accountType);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // The last argument is null and is not among the fields put above; the signed fields are
        // the ones put above and the TIME_STAMP entry read from the map.
        addSubscription(model.saveOrUpdateAccount("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, account, accountType, null)
                .subscribe(entity -> {
                    // The loading view is cleared before either outcome is shown.
                    mView.showContentView();
                    if (entity.isSuccess()) {
                        mView.applyResult();
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("绑定账号异常:" + throwable.getMessage());
                }));
    }
}
