package com.talrivel.saas.exam.entity;

/**
 * Result of DemoApi.getExamData: the user's figures on the exam home. The figures are Strings (set on TextViews).
 */
public class MyExamCountEntity {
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

    public static class EntityBean {
        private String lastSelectSubjectIds;
        private String totalCount;
        private String examCount;
        private String averageScore;
        private String averagePrecision;
        private String rank;
        private String custom;

        public String getLastSelectSubjectIds() {
            return lastSelectSubjectIds;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public String getExamCount() {
            return examCount;
        }

        public String getAverageScore() {
            return averageScore;
        }

        /**
         * Accuracy in percent (0-100), parsed as a double by the exam home.
         */
        public String getAveragePrecision() {
            return averagePrecision;
        }

        public String getRank() {
            return rank;
        }

        public String getCustom() {
            return custom;
        }
    }
}
