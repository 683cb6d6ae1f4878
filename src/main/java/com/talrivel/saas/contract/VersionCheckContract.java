/*
 * Holds a single request with no arguments. The view adds nothing to BaseView over
 * VersionCheckEntity.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.VersionCheckEntity;

/**
 * The app update check.
 */
public interface VersionCheckContract {
    interface View extends BaseView<VersionCheckEntity> {
    }

    interface Presenter {
        void checkVersion();
    }
}
