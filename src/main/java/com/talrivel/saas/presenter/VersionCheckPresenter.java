/*
 * Asks the server for the latest version information with a timestamp-only signed request and
 * passes a successful reply with an entity to the view.
 */
package com.talrivel.saas.presenter;

import android.content.Context;
import android.util.Log;

import com.talrivel.saas.base.BasePresenter;
import com.talrivel.saas.contract.VersionCheckContract;
import com.talrivel.saas.model.ScannerPlatformModel;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 检查版本更新 (MainActivity, SysSettingActivity).
 */
public class VersionCheckPresenter extends BasePresenter<VersionCheckContract.View> implements VersionCheckContract.Presenter {

    private final ScannerPlatformModel model;

    public VersionCheckPresenter(Context mContext) {
        model = new ScannerPlatformModel();
    }

    /**
     * Silent check: the view decides from the reply whether a newer version exists; failures are
     * only logged.
     */
    @Override
    public void checkVersion() {
        // Reset precedes noParams so the signed map holds only what noParams adds, including the
        // TIME_STAMP entry read below.
        ParameterUtils.resetParams();
        ParameterUtils.noParams();
        TreeMap<String, String> paramsMap = ParameterUtils.getParamsMap();
        addSubscription(model.checkVersion("APP_KEY_PLACEHOLDER", ParameterUtils.getSign(paramsMap),
                paramsMap.get(Constant.TIME_STAMP))
                .subscribe(versionCheckEntity -> {
                    // A failed reply or a null entity calls nothing on the view, so the user sees
                    // no sign of the check in either case.
                    if (versionCheckEntity.isSuccess() && versionCheckEntity.getEntity() != null) {
                        mView.showDataSuccess(versionCheckEntity);
                    }
                }, throwable -> Log.e("zqerror", "检查版本更新异常:" + throwable.getMessage())));
    }
}
