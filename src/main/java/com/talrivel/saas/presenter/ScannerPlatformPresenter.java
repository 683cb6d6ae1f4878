/*
 * Backs the scanner screen. getTenantInfo looks up tenant details for a scanned data key and
 * passes them to the view, and checkVersion asks the server for version data. Both sign their
 * parameters through ParameterUtils in the order reset, put, read map, sign, and register their
 * subscriptions with the base presenter.
 */
package com.talrivel.saas.presenter;

import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.ScannerPlatformContract;
import com.talrivel.saas.model.ScannerPlatformModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;
import com.talrivel.saas.util.ToastUtil;

import java.util.TreeMap;

public class ScannerPlatformPresenter extends BasePresenter<ScannerPlatformContract.View> implements ScannerPlatformContract.Presenter{

    private ScannerPlatformModel mModel;

    public ScannerPlatformPresenter(){
        mModel = new ScannerPlatformModel();
    }

    @Override
    public void getTenantInfo(String dataKey) {
        mView.showLoadingView();
        ParameterUtils.resetParams();
        ParameterUtils.putParams("dataKey",dataKey);
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.getTenantInfo("APP_KEY_PLACEHOLDER",ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP),dataKey).subscribe(tenantInfoEntity -> {
            mView.showContentView();
            if(tenantInfoEntity.isSuccess()){
                // The six entity values go to the view in this order: isIsValidity, getSinkey,
                // getMobileDomain, getShopName, getId and getLiveKey.
                mView.setTenantInfo(tenantInfoEntity.getEntity().isIsValidity(),tenantInfoEntity.getEntity().getSinkey(),tenantInfoEntity.getEntity().getMobileDomain(),tenantInfoEntity.getEntity().getShopName(),tenantInfoEntity.getEntity().getId(),tenantInfoEntity.getEntity().getLiveKey());
            }else {
                ToastUtil.showShort(tenantInfoEntity.getMessage());
            }
        }, throwable -> {
            // Errors clear the loading view and show a generic toast; the cause goes only to the
            // log.
            mView.showContentView();
            ToastUtil.showShort("系统异常，请稍后再试");
            Log.i("wtf","throwable："+throwable.getMessage());
        }));
    }

    @Override
    public void checkVersion() {
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(mModel.checkVersion("APP_KEY_PLACEHOLDER",ParameterUtils.getSign(paramsMap),paramsMap.get(Constant.TIME_STAMP)).subscribe(versionCheckEntity -> {
            // Only a successful check reaches the view; a failed response or a stream error ends
            // without any view call.
            if(versionCheckEntity.isSuccess()){
                mView.checkVersion(versionCheckEntity);
            }
        }, throwable -> {
        }));
    }
}
