package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Result of DemoApi.startExam and getNewCourseExam: the exam record to take, with its questions.
 */
public class ExamQusDetailsEntity {
    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * type: 1 real paper, 2 free paper, 3 knowledge point, 4 wrong questions, 5 course exercise.
     * answerTime is the time limit in minutes (0 = none), examTime the seconds already spent,
     * scorePercent the pass rate set for a course exercise.
     */
    public static class EntityBean {
        private int examRecordId;
        private String examName;
        private int type;
        private int answerTime;
        private int examTime;
        private String scorePercent;
        private List<ExamQuestionEntity.EntityBean.ListBean> list;

        public int getExamRecordId() {
            return examRecordId;
        }

        public String getExamName() {
            return examName;
        }

        public int getType() {
            return type;
        }

        public int getAnswerTime() {
            return answerTime;
        }

        public int getExamTime() {
            return examTime;
        }

        public String getScorePercent() {
            return scorePercent;
        }

        public List<ExamQuestionEntity.EntityBean.ListBean> getList() {
            return list;
        }
    }
}
