/*
 * Drives the recharge order screen: it fetches the order's starting data, reprices it when an
 * activity or coupon is chosen, creates the order with a pay type, and reloads a stored order to
 * pay again. Every request signs exactly the fields it sends through the shared static
 * ParameterUtils, in reset, put, map, sign order. All requests except queryOrderData fix orderType
 * to Constant.ORDER_ACCOUNT_TYPE. getOrderData and createAppOrder show the loading view first and
 * clear it on every outcome; getCommodityPrice never shows it. In all four requests, a reply
 * without an entity is treated as a failure.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.SubmitOrderContract;
import com.talrivel.saas.model.OrderModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 提交订单: initial order data, the price after a coupon, and creating the order. The order type
 * is the account recharge (shopData "0-ACCOUNT-amount").
 */
public class SubmitOrderPresenter extends BasePresenter<SubmitOrderContract.View> implements SubmitOrderContract.Presenter {

    private final Context mContext;
    private final OrderModel orderModel;

    public SubmitOrderPresenter(Context mContext) {
        this.mContext = mContext;
        orderModel = new OrderModel();
    }

    private String getUserId() {
        return String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY));
    }

    @Override
    public void getOrderData(String shopData) {
        // Shown before the request and cleared on every outcome below, whether a reply or a thrown
        // error.
        mView.showLoadingView();
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("orderType", Constant.ORDER_ACCOUNT_TYPE);
        ParameterUtils.putParams("shopData", shopData);
        // type is fixed at "1" and passed to the call as the same literal, so the signed and sent
        // values match.
        ParameterUtils.putParams("type", "1");
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(orderModel.getOrderData("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, Constant.ORDER_ACCOUNT_TYPE, shopData, "1")
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showDataSuccess(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    // A thrown error is both logged and shown to the user with the same text.
                    Log.e("zqerror", "获取订单信息异常:" + throwable.getMessage());
                    mView.showContentView();
                    mView.showDataError("获取订单信息异常:" + throwable.getMessage());
                }));
    }

    @Override
    public void getCommodityPrice(String shopData, String activityId, String couponCode) {
        String userId = getUserId();
        // Empty activity or coupon values are neither signed nor sent (Retrofit drops nulls).
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("orderType", Constant.ORDER_ACCOUNT_TYPE);
        ParameterUtils.putParams("shopData", shopData);
        // TextUtils.isEmpty treats null and "" alike, so both become null here; e.g. couponCode ""
        // gives coupon null and no couponCode key in the sign.
        String activity = TextUtils.isEmpty(activityId) ? null : activityId;
        String coupon = TextUtils.isEmpty(couponCode) ? null : couponCode;
        if (activity != null) {
            ParameterUtils.putParams("activityId", activity);
        }
        if (coupon != null) {
            ParameterUtils.putParams("couponCode", coupon);
        }
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        // activity and coupon go to the call as the same possibly-null values that decided what
        // was signed, which keeps the sent fields and the signed fields the same.
        addSubscription(orderModel.getCommodityPrice("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, Constant.ORDER_ACCOUNT_TYPE, shopData, activity, coupon)
                .subscribe(entity -> {
                    // No loading view was shown for this request, so neither path calls
                    // showContentView; the new price goes to showRefreshPriceData.
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showRefreshPriceData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取订单价格异常:" + throwable.getMessage())));
    }

    @Override
    public void createAppOrder(String payType, String shopData, String activityId, String couponCode) {
        mView.showLoadingView();
        String userId = getUserId();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // payType is put without an emptiness check, unlike activity and coupon below.
        ParameterUtils.putParams("payType", payType);
        ParameterUtils.putParams("orderType", Constant.ORDER_ACCOUNT_TYPE);
        ParameterUtils.putParams("shopData", shopData);
        // Empty activity and coupon values are dropped the same way as in getCommodityPrice, so
        // for the same inputs the repriced order and the created order carry the same fields.
        String activity = TextUtils.isEmpty(activityId) ? null : activityId;
        String coupon = TextUtils.isEmpty(couponCode) ? null : couponCode;
        if (activity != null) {
            ParameterUtils.putParams("activityId", activity);
        }
        if (coupon != null) {
            ParameterUtils.putParams("couponCode", coupon);
        }
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(orderModel.createAppOrder("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), userId, payType, Constant.ORDER_ACCOUNT_TYPE, shopData, activity,
                coupon)
                .subscribe(entity -> {
                    mView.showContentView();
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        // The created order goes to showCreatOrderData; on either failure path the
                        // loading view is cleared before the message is shown.
                        mView.showCreatOrderData(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> {
                    Log.e("zqerror", "创建订单异常:" + throwable.getMessage());
                    mView.showContentView();
                    mView.showDataError("创建订单异常:" + throwable.getMessage());
                }));
    }

    /** Pay again: the stored order's data. */
    public void queryOrderData(String orderId) {
        // Only orderId is signed and sent; this path does not read the stored user id.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("orderId", orderId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(orderModel.queryOrderData("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP), orderId)
                .subscribe(entity -> {
                    // A reply restores the content view before the result or message is shown; a
                    // thrown error only shows the message.
                    mView.showContentView();
                    if (entity.isSuccess() && entity.getEntity() != null) {
                        mView.showPayAgain(entity);
                    } else {
                        mView.showDataError(entity.getMessage());
                    }
                }, throwable -> mView.showDataError("获取订单异常:" + throwable.getMessage())));
    }
}
