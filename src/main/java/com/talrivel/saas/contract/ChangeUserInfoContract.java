/*
 * Declares the presenter requests for editing the profile, changing the password, and sending
 * codes for or binding and checking a phone or email. Results come back as PublicEntity through
 * BaseView, and code sends report back as messages.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.PublicEntity;

/**
 * Editing the user's profile, password, phone and email.
 */
public interface ChangeUserInfoContract {
    interface View extends BaseView<PublicEntity> {
        void sendCodeNum(String message);

        void sendEmailCodeNum(String message);
    }

    interface Presenter {
        void updateUserInfo(String nickname, String realName, String gender, String birthday, String userInfo);

        void bindingPhoneNum(String sessionId, String mobileCode, String mobile);

        void bindingEmailNum(String email, String code, String oldCode);

        /**
         * Checking a phone here sends a user open id, where the binding contract sends a
         * recommended number.
         */
        void checkBindingPhoneNum(String mobile, String mobileCode, String userOpenId);

        void checkBindingEmailNum(String email, String emailCode);

        void sendMobileCode(String mobile, String status);

        void updateUserPwd(String nowPwd, String newPwd, String confirmPwd);

        void sendEmailCode(String email, String status);

        void bindingPhoneNumNew(String mobile, String code, String oldCode);
    }
}
