/*
 * Loads a user's coupon list and claims coupons for that user through CouponActivityModel, signing
 * each request's parameters through ParameterUtils and reporting to the view. Loading the list
 * shows no loading view. Claiming shows one and clears it on every outcome.
 */
package com.talrivel.saas.presenter;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CouponActivityContract;
import com.talrivel.saas.model.CouponActivityModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.ToastUtil;

import java.util.TreeMap;

public class CouponActivityPresenter extends BasePresenter<CouponActivityContract.View> implements CouponActivityContract.Presenter {

    private CouponActivityModel couponActivityModel;

    public CouponActivityPresenter() {
        couponActivityModel = new CouponActivityModel();
    }

    @Override
    public void getCouponList(String id) {
        // The user id comes from the caller, not from preferences, and is both signed and sent as
        // the request argument.
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", id);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(couponActivityModel.getUsersCouponList("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), id)
                .subscribe(couponEntity -> {
                    if (couponEntity.isSuccess()) {
                        // A successful response with a null or empty list is handled like a failed
                        // one: applyResult is called and the server message is toasted.
                        if (couponEntity.getEntity() != null && !couponEntity.getEntity().isEmpty()) {
                            mView.showCouponData(couponEntity.getEntity());
                        } else {
                            mView.applyResult();
                            ToastUtil.showShort(couponEntity.getMessage());
                        }
                    } else {
                        mView.applyResult();
                        ToastUtil.showShort(couponEntity.getMessage());
                    }
                }, throwable -> {
                    // A thrown error only calls applyResult, with no message shown.
                    mView.applyResult();
                }));
    }

    @Override
    public void takeCourseCoupon(String userId,String couponIds,boolean reload) {
        // The loading view appears first, and both the success and error paths call
        // showContentView to remove it.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        ParameterUtils.putParams("couponIds", couponIds);
        TreeMap<String,String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(couponActivityModel.takeCourseCoupon("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), userId,couponIds)
                .subscribe(courseCouponEntity -> {
                    mView.showContentView();
                    if (courseCouponEntity.isSuccess()){
                        // reload is handed unchanged to takeCouponSuccess. The server message is
                        // toasted whether or not the claim succeeded.
                        mView.takeCouponSuccess(reload);
                        ToastUtil.showShort(courseCouponEntity.getMessage());
                    }else{
                        ToastUtil.showShort(courseCouponEntity.getMessage());
                    }
                }, throwable -> {
                    mView.showContentView();
                }));
    }
}
