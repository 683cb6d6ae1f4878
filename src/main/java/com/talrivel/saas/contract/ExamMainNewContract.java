/*
 * The view takes ExamMajorTvEntity as its type and receives MyExamCountEntity through a separate
 * callback. Neither presenter request takes an argument, so no user or major is passed in.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.ExamMajorTvEntity;
import com.talrivel.saas.exam.entity.MyExamCountEntity;

/**
 * Exam home tab: chosen major and exam statistics.
 */
public interface ExamMainNewContract {
    interface View extends BaseView<ExamMajorTvEntity> {
        void onMajorTvSuccess(ExamMajorTvEntity entity);

        void onExamDataSuccess(MyExamCountEntity entity);
    }

    interface Presenter {
        void getMajorTv();

        void getExamData();
    }
}
