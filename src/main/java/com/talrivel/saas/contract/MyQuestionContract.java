/*
 * Holds one paged request that also takes a queryType string. The view adds nothing to BaseView
 * over MyQuestionEntity.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.MyQuestionEntity;

/**
 * The user's questions.
 */
public interface MyQuestionContract {
    interface View extends BaseView<MyQuestionEntity> {
    }

    interface Presenter {
        void getMyQuestionData(String page, String queryType);
    }
}
