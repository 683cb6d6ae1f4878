/*
 * Holds the same version check and six-value setTenantInfo as the QR-code contract, and adds the
 * tenant list, typed as SelectionPlatformEntity, and a tenant check. checkTenant takes a long id,
 * and the view gets back only an isOverdue flag.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.SelectionPlatformEntity;
import com.talrivel.saas.entity.VersionCheckEntity;

/**
 * Tenant list and choosing a tenant.
 */
public interface SelectionPlatformContract {
    interface View extends BaseView<SelectionPlatformEntity> {
        void checkTenant(boolean isOverdue);

        void checkVersion(VersionCheckEntity entity);

        void setTenantInfo(boolean offline, String shopKey, String mobileDomain, String shopName, long shopId, String liveKey);
    }

    interface Presenter {
        void getTenantList();

        void checkTenant(long id);

        void checkVersion();

        void getTenantInfo(String dataKey);
    }
}
