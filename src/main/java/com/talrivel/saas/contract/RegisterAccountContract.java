/*
 * Verification-code results have their own success and error callbacks, and the error carries only
 * a message string. registerAccountId also takes a boolean saying whether the protocol is checked.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.PublicEntity;

/**
 * Registering with phone, SMS code and password.
 */
public interface RegisterAccountContract {
    interface View extends BaseView<PublicEntity> {
        void VerificationCodeSuccess(PublicEntity entity);

        void VerificationCodeError(String message);
    }

    interface Presenter {
        void getVerificationCode(String mobileNumber);

        void registerAccountId(String mobileNumber, String mobileCode, String pwd, boolean isCheckProtocol);
    }
}
