/*
 * View and presenter of the old exam home: getExamData loads the figures, and the view receives an
 * ExamMainEntity.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.exam.entity.ExamMainEntity;

/**
 * Old exam home (ExamMainFragment).
 */
public interface ExamMainContract {
    interface View extends BaseView<ExamMainEntity> {
    }

    interface Presenter {
        void getExamData();
    }
}
