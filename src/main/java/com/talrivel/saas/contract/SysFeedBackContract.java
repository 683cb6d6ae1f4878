/*
 * putSysFeedback takes an email and the content as strings. The view adds nothing to BaseView over
 * PublicEntity.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.PublicEntity;

/**
 * App feedback.
 */
public interface SysFeedBackContract {
    interface View extends BaseView<PublicEntity> {
    }

    interface Presenter {
        void putSysFeedback(String feedBackEmail, String content);
    }
}
