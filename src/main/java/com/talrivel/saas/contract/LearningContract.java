/*
 * The view takes LearningEntity as its type and has a separate PublicEntity callback for saving
 * subjects. userAddSubject sends its subject ids as one string, not as a list.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.LearningEntity;
import com.talrivel.saas.entity.PublicEntity;

/**
 * The user's majors, and adding subjects.
 */
public interface LearningContract {
    interface View extends BaseView<LearningEntity> {
        void showSaveAddSuccessData(PublicEntity publicEntity);
    }

    interface Presenter {
        void myAcademic();

        void userAddSubject(String subjectIds);
    }
}
