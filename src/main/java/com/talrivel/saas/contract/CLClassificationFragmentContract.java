/*
 * Declares how the classification screen requests vocations and the full subject list. Vocations
 * arrive through BaseView, and subjects arrive through showAllData.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.AllSubjectEntity;
import com.talrivel.saas.entity.VocationNewEntity;

/**
 * Course classification: vocations and the full subject list.
 */
public interface CLClassificationFragmentContract {
    interface View extends BaseView<VocationNewEntity> {
        void showAllData(AllSubjectEntity entity);
    }

    interface Presenter {
        void getVocationData();

        void querySubjectList();
    }
}
