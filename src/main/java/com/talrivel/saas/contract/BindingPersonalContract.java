/*
 * Declares the view callbacks and presenter requests for sending phone or email codes, binding or
 * checking a phone or email, and setting a password. BaseView delivers PublicEntity results, and
 * some outcomes arrive as message strings.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.PublicEntity;

/**
 * Binding or changing the phone / email, and setting the first login password.
 */
public interface BindingPersonalContract {
    interface View extends BaseView<PublicEntity> {
        void applyResult(String message);

        void sendCodeNum(PublicEntity entity);

        void sendEmailCodeNum(String message);

        void setLoginPwd();

        void setPerfectPwdSuccess(String message);
    }

    interface Presenter {
        /**
         * One of two phone-binding requests: this one sends a code together with an old code,
         * while bindingPhoneNum sends a session id.
         */
        void bindingPhoneNumNew(String mobile, String code, String oldCode);

        void sendMobileCode(String mobile, String status);

        void bindingPhoneNum(String sessionId, String mobileCode, String mobile);

        /**
         * Checking a phone also sends a recommended number along with the phone and its code.
         */
        void checkBindingPhoneNum(String phoneNum, String mobileCode, String recommendedNumber);

        void sendEmailCode(String email, String status);

        void bindingEmailNum(String email, String code, String oldCode);

        void checkBindingEmailNum(String email, String code);

        /**
         * Takes two password strings; the view hears the result through setPerfectPwdSuccess.
         */
        void setPerfectPwd(String loginPwd, String setLoginPwd);
    }
}
