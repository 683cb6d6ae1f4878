/*
 * Loads one order's details for the stored user and passes its coupon and course lists to the
 * view. The request is signed through the shared ParameterUtils builder, sent through
 * OrderDetailModel, and registered with addSubscription. The content view is shown as soon as any
 * reply arrives, before the reply is checked.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.OrderDetailContract;
import com.talrivel.saas.model.OrderDetailModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import java.util.TreeMap;

/**
 * 描述:订单详情页面
 */

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {
    /**
     * Read once at construction and stored as the string form of the saved long.
     */
    private String userId;
    private OrderDetailModel orderDetailModel;


    public OrderDetailPresenter(Context context) {
        this.userId = String.valueOf(PreferencesUtils.getLong(context, Constant.USERIDKEY));
        this.orderDetailModel = new OrderDetailModel();
    }

    @Override
    public void getOrderInfoActivity(String orderId) {

        //封装请求参数
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("orderId", orderId);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        String sign = ParameterUtils.getSign(paramsMap);
        String timestamps = paramsMap.get(Constant.TIME_STAMP);
        String privateKey = "YOUR_PRIVATE_KEY";
        addSubscription(orderDetailModel.getOrderInfoActivity(privateKey, sign, timestamps, userId, orderId)
                .subscribe(orderDetailEntity -> {
                    // Called before isSuccess is checked, so an unsuccessful reply still shows the
                    // content view, with no message.
                    mView.showContentView();
                    if(orderDetailEntity.isSuccess()){
                        // Each list is passed on only when it is non-null and non-empty. An empty
                        // list leaves the view as it was. A null entity makes this line throw, and
                        // the error consumer then shows the error.
                        if(orderDetailEntity.getEntity().getCoupon()!=null && !orderDetailEntity.getEntity().getCoupon().isEmpty()){
                            mView.setOrderCoupon(orderDetailEntity.getEntity().getCoupon());
                        }

                        if(orderDetailEntity.getEntity().getCourse()!=null && !orderDetailEntity.getEntity().getCourse().isEmpty()){
                            mView.setOrderCoupon(orderDetailEntity.getEntity().getCourse());
                        }

                    }

                }, throwable -> {
                    // Errors are logged and shown, and the view returns to content.
                    Log.i("wtf", "throwable:" + throwable.getMessage());
                    mView.showDataError("获取订单详情异常" + throwable.getMessage());
                    mView.showContentView();
                }));
    }
}
