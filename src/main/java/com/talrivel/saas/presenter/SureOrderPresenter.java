/*
 * Submits an order for payment and passes the server's payment result to the confirm-order view.
 * The user id is read from preferences once, at construction. The call parameters are signed
 * through the shared ParameterUtils store. The view switches to loading before the request and
 * back to content when the request finishes, whether it succeeds or fails.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SureOrderContract;
import com.talrivel.saas.model.SubmitOrderModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.disposables.Disposable;

import java.util.TreeMap;

public class SureOrderPresenter extends BasePresenter<SureOrderContract.View> implements SureOrderContract.Presenter {
    private final SubmitOrderModel submitOrderModel;
    private final Context mContext;
    private final String userId;

    public SureOrderPresenter(Context mContext) {
        this.mContext = mContext;
        // The id is read once, so later changes to the stored value are not seen by this instance.
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
        submitOrderModel = new SubmitOrderModel();
    }

    @Override
    public void gotoPay(String shopData, String shareKey, String orderNo, String orderType, String payType) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("shopData", shopData);
        // An empty or null shareKey is left out of the signed parameters, but it is still passed
        // to the model call below.
        if (!TextUtils.isEmpty(shareKey)) {
            ParameterUtils.putParams("shareKey", shareKey);
        }
        ParameterUtils.putParams("orderNo", orderNo);
        ParameterUtils.putParams("orderType", orderType);
        ParameterUtils.putParams("payType", payType);
        // The same literal is passed again as the last model argument, so both places must change
        // together.
        ParameterUtils.putParams("payFormClient", "ANDROID");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        Disposable rxSubscription = submitOrderModel.gotoPay("YOUR_ACCESS_KEY", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, shopData, shareKey, orderNo, orderType, payType, "ANDROID").subscribe(entity -> {
            // The content view is restored before branching, so the loading state ends both on
            // success and on a rejected order.
            mView.showContentView();
            if (entity.isSuccess()) {
                mView.showPayResult(entity);
            } else {
                mView.showDataError(entity.getMessage());
            }
        }, e -> {
            mView.showDataError("获取支付信息异常:" + e.getMessage());
            mView.showContentView();
        });
        addSubscription(rxSubscription);
    }
}
