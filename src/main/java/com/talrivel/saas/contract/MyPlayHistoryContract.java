/*
 * Holds one paged request whose page is a string. The view adds nothing to BaseView over
 * MyPlayHistoryEntity.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.MyPlayHistoryEntity;

/**
 * The user's study records.
 */
public interface MyPlayHistoryContract {
    interface View extends BaseView<MyPlayHistoryEntity> {
    }

    interface Presenter {
        void getDataList(String page);
    }
}
