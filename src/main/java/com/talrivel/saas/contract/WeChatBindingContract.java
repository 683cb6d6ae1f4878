/*
 * saveOrUpdateAccount takes mobile, accountType and account, all as strings. The view adds nothing
 * to BaseView over PublicEntity.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.PublicEntity;

/**
 * Binding a WeChat / Alipay payout account.
 */
public interface WeChatBindingContract {
    interface View extends BaseView<PublicEntity> {
    }

    interface Presenter {
        void saveOrUpdateAccount(String mobile, String accountType, String account);
    }
}
