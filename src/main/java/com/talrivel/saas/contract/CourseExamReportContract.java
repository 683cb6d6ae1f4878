/*
 * Declares the request for one exercise report by record id; its result arrives as
 * SelfEvaluationEntity.
 */
package com.talrivel.saas.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.exam.entity.SelfEvaluationEntity;

/**
 * Result of an in-class exercise.
 */
public interface CourseExamReportContract {
    interface View extends BaseView<SelfEvaluationEntity> {
        void setExamReport();
    }

    interface Presenter {
        void getExamReport(String examRecordId);
    }
}
