/*
 * cancellation takes a timestamp and a user id, both as strings. The view's showResult carries no
 * data.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.PublicEntity;

/**
 * Cancelling (deleting) the account.
 */
public interface LoginOutContract {
    interface View extends BaseView<PublicEntity> {
        void showResult();
    }

    interface Presenter {
        void cancellation(String timeStamp, String userId);
    }
}
