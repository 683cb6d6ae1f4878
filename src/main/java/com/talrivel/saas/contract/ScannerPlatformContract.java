/*
 * setTenantInfo receives the tenant as six separate values: the offline flag, shop key, mobile
 * domain, shop name, long shop id and live key. getTenantInfo takes a dataKey string, and
 * checkVersion takes nothing.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.VersionCheckEntity;

/**
 * Switching tenant by QR code, and the update check.
 */
public interface ScannerPlatformContract {
    interface View extends BaseView<VersionCheckEntity> {
        void checkVersion(VersionCheckEntity entity);

        void setTenantInfo(boolean offline, String shopKey, String mobileDomain, String shopName, long shopId, String liveKey);
    }

    interface Presenter {
        void getTenantInfo(String dataKey);

        void checkVersion();
    }
}
