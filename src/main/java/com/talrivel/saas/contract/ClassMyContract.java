/*
 * Declares the paged request for the user's joined classes and the two empty outcomes that
 * ClassMyFragment turns into messages.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.ClassAllEntity;

/**
 * Classes the user has joined.
 */
public interface ClassMyContract {
    interface View extends BaseView<ClassAllEntity> {
        void onDataEmpty(String userName);

        void onDataNoEmpty(ClassAllEntity entity);
    }

    interface Presenter {
        void getMyClassList(int currentPage);
    }
}
