/*
 * View and presenter for question analysis and self evaluation. The presenter loads the answer
 * card of a record, sends self-given scores, and marks a record. The view gets the card and
 * PublicEntity results.
 */
package com.talrivel.saas.exam.contract;

import com.talrivel.saas.base.BaseView;
import com.talrivel.saas.entity.PublicEntity;
import com.talrivel.saas.exam.entity.ExamCardEntity2;

/**
 * Question analysis and real-paper self evaluation (ExamAnalysisActivity).
 */
public interface ExamSelfEvalContract {
    interface View extends BaseView<PublicEntity> {
        void setExamCard(ExamCardEntity2 examCardEntity);
    }

    interface Presenter {
        void getExamCard(int recordId);

        /**
         * All values are passed as strings, including the index and the score.
         */
        void examMarkScore(String questionId, String type, String index, String score);

        void examMark(String recordId);
    }
}
