package com.talrivel.saas.exam.entity;

/**
 * Paper content; only its nested question type is named (by ExamAnalysisActivity).
 */
public class QuestionContentEntity {

    public static class EntityBean {

        public static class ExamPaperQuestionTypeListBean {

            public static class ExamPaperQuestionListBean {
            }
        }
    }
}
