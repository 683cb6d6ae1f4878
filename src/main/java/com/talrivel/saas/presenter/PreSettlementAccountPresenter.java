/*
 * Fetches the payout accounts bound to the signed-in user and passes the reply to the view,
 * signing userId through the shared ParameterUtils before the call.
 */
package com.talrivel.saas.presenter;

import android.content.Context;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.PreSettlementAccountContract;
import com.talrivel.saas.model.PreSettlementAccountModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 结算账户: the payout accounts the promoter has bound.
 */
public class PreSettlementAccountPresenter extends BasePresenter<PreSettlementAccountContract.View>
        implements PreSettlementAccountContract.Presenter {
    private final Context mContext;
    private final PreSettlementAccountModel model;

    public PreSettlementAccountPresenter(Context mContext) {
        this.mContext = mContext;
        model = new PreSettlementAccountModel();
    }

    @Override
    public void queryAgentUserAccount() {
        // Read from preferences on each call, so the accounts of the user signed in now are asked
        // for.
        String userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.queryAgentUserAccount("YOUR_APP_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId)
                .subscribe(entity -> {
                    // The content view is restored on both the reply path and the thrown-error
                    // path, so the loading state does not stay up after a request ends.
                    mView.showContentView();
                    // A successful reply is passed on even when its entity is null.
                    if (entity.isSuccess()) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                    mView.showDataError("获取结算账户异常:" + throwable.getMessage());
                }));
    }
}
