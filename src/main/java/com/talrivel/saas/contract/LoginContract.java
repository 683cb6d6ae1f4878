/*
 * Every view callback carries a PublicEntity, with three exceptions. loginWithCallback carries
 * nothing, thridPartySign takes a JudgeThirdPartySignEntity, and onLoginWithSuccess also gets an
 * appType string. The presenter's login takes an account and password, and loginWith takes a
 * platform name.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.JudgeThirdPartySignEntity;
import com.talrivel.saas.entity.PublicEntity;

/**
 * Account and QQ / WeChat login.
 */
public interface LoginContract {
    interface View extends BaseView<PublicEntity> {
        void loginWithCallback();

        void thridPartySign(JudgeThirdPartySignEntity qqWeChat);

        void onLoginSuccess(PublicEntity data);

        void onLoginFailure(PublicEntity data);

        void onLoginBindingUser(PublicEntity data);

        void onLoginWithSuccess(PublicEntity message, String appType);

        void onLoginWithFailure(PublicEntity message);
    }

    interface Presenter {
        void ThirdPartySign();

        void login(String account, String pwd);

        void loginWith(String platformName);

        void tryLoginBinding();
    }
}
