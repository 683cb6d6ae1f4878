/*
 * View and presenter for step 2 of the free paper. The presenter loads the question types, which
 * reach the view through BaseView. It then starts a custom exam from a JSON rule, and the view
 * receives the created record through showExam.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.exam.entity.CreateCustomExamEntity;
import com.talrivel.saas.exam.entity.QuestionType;

/**
 * Free test paper, step 2 (ExamFreeTestPaperNextActivity).
 */
public interface ExamFreeNextContract {
    interface View extends BaseView<QuestionType> {
        void showExam(CreateCustomExamEntity createCustomExamEntity);
    }

    interface Presenter {
        void getExamQuestionType();

        /**
         * The json is the serialized CustomQuestionEntity rule.
         */
        void startExamFreeCustom(String json);
    }
}
