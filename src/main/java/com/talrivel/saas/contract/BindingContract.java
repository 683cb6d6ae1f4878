/*
 * Declares the view callbacks and presenter requests for checking, binding and unbinding QQ or
 * WeChat accounts. The view also receives BindingEntity results through BaseView.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.BindingEntity;

/**
 * Third-party (QQ / WeChat) account binding.
 */
public interface BindingContract {
    interface View extends BaseView<BindingEntity> {
        void onBindingSuccess(String loginName, String nickName);

        void onUnBindingSuccess(BindingEntity entity, String unBindType);
    }

    interface Presenter {
        void queryUserBundling();

        void bindingWith(String appType);

        /**
         * Unbinding sends the account type together with a password.
         */
        void unBinding(String type, String password);
    }
}
