/*
 * Declares the paged, name-filtered class list and the join request used by ClassAllListFragment.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.AddClassEntity;
import com.talrivel.saas.entity.ClassAllEntity;

/**
 * All classes (paged, searchable) and joining one.
 */
public interface ClassAllListContract {
    interface View extends BaseView<ClassAllEntity> {
        void onAddClassSuccess(AddClassEntity entity);
    }

    interface Presenter {
        /**
         * ClassAllListFragment passes its current filter and a page number starting at 1.
         */
        void getClassAllList(String klassName, int currentPage);

        void addClass(String classId);
    }
}
