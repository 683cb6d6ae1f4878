/*
 * Declares the code request and the completion call that binds a phone with a code, a session id
 * and the agreement flag.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.PublicEntity;

/**
 * Binding a phone after a third-party login.
 */
public interface CompleteInformationContract {
    interface View extends BaseView<PublicEntity> {
    }

    interface Presenter {
        void getVerificationCode(String phoneNum);

        void completeInformation(String phoneCode, String sessionId, String phone, boolean isAgree);
    }
}
