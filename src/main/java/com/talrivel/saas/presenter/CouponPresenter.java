/*
 * Pages through the current user's coupons and loads shop data for a single coupon through
 * CouponModel, reporting each outcome to the view. The user id is read from preferences once, in
 * the constructor, and reused for every list request. Each request rebuilds and signs its
 * parameters through ParameterUtils before the call.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.CouponContract;
import com.talrivel.saas.entity.CouponEntity;
import com.talrivel.saas.model.CouponModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.PreferencesUtils;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

public class CouponPresenter extends BasePresenter<CouponContract.View> implements CouponContract.Presenter {
    private final Context mContext;
    private final String userId;
    private final CouponModel couponModel;

    public CouponPresenter(Context context) {
        mContext = context;
        couponModel = new CouponModel();
        // USERDEFAULTID is the fallback when no id is stored. Because the field is final, a later
        // change to the stored id is not seen by this presenter.
        userId = String.valueOf(PreferencesUtils.getLong(mContext, Constant.USERIDKEY, Constant.USERDEFAULTID));
    }

    /** Loads one page of the coupon list. */
    @Override
    public void getCouponList(String page) {
        // The page is parsed before any request so the callback can tell the first page from later
        // ones. A non-numeric page throws NumberFormatException here, and no request is sent.
        int currentPage = Integer.parseInt(page);
        ParameterUtils.resetParams();
        ParameterUtils.putParams("userId", userId);
        // The page is signed and sent as the caller's original string, not the parsed int.
        ParameterUtils.putParams("currentPage", page);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(couponModel
                .getCouponDatas("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), userId,page)
                .subscribe(new Consumer<CouponEntity>() {
                    @Override
                    public void accept(CouponEntity couponEntity) throws Exception {
                        // There are four outcomes. Success with items shows the data. Success with
                        // a null entity or empty list on a later page calls applyResult. The same
                        // on page 1 shows the empty view. A failed response shows the server
                        // message. For example, page "3" returning an empty list calls
                        // applyResult, while page "1" returning one shows the empty view.
                        if (couponEntity.isSuccess() && couponEntity.getEntity() != null && couponEntity.getEntity().getList().size() != 0) {
                            mView.showContentView();
                            mView.showCouponData(couponEntity);
                        } else if (couponEntity.isSuccess() && (couponEntity.getEntity() == null || couponEntity.getEntity().getList().size() == 0) && currentPage != 1) {
                            mView.applyResult();
                        } else if (couponEntity.isSuccess() && (couponEntity.getEntity() == null || couponEntity.getEntity().getList().size() == 0) && currentPage == 1) {
                            mView.showEmptyView("暂时没有可用的优惠券");
                        } else {
                            mView.showDataError(couponEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any thrown error is logged and shows the retry view, whatever page was
                        // requested.
                        Log.e("zqerror", "获取优惠券列表异常:" + throwable.getMessage());
                        mView.showRetryView();
                    }
                }));
    }

    /** get coupon shop data */
    @Override
    public void getCouponShopData(String couponId, final int position) {
        // The loading view is replaced by the content view on both the success and error paths.
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("couponId", couponId);
        TreeMap<String, String> treeMap = ParameterUtils.getParamsMap();
        addSubscription(couponModel.getCouponShopData("YOUR_APP_KEY", ParameterUtils.getSign(treeMap), treeMap.get(Constant.TIME_STAMP), couponId)
                .subscribe(couponShopDataEntity -> {
                    mView.showContentView();
                    // Shop data reaches the view only for a successful, non-empty response.
                    // position is passed through unchanged so the view can attach the data to the
                    // item that asked for it.
                    if (couponShopDataEntity.isSuccess() && couponShopDataEntity.getEntity() != null && !couponShopDataEntity.getEntity().isEmpty()) {
                        mView.setCouponShopData(couponShopDataEntity.getEntity(), position);
                    }
                }, e -> {
                    mView.showContentView();
                    Log.i("wtf", "Throwable:" + e.getMessage());
                }));
    }

}
