/*
 * Builds the figures for the old exam home from a MyExamCountEntity count. The constructor copies
 * the string counts as they are and turns the average precision text into a number. The view then
 * reads them through the nested getters.
 */
package com.talrivel.saas.exam.entity;

/**
 * Exam home figures for the old ExamMainFragment, made by ExamMainPresenter from MyExamCountEntity.
 */
public class ExamMainEntity {
    private EntityBean entity;

    /**
     * Copies the count fields into a new entity. Only the precision is converted, all the other
     * fields stay strings.
     */
    public ExamMainEntity(MyExamCountEntity.EntityBean count) {
        entity = new EntityBean();
        entity.totalCount = count.getTotalCount();
        entity.examCount = count.getExamCount();
        entity.avgScore = count.getAverageScore();
        entity.rank = count.getRank();
        entity.custom = count.getCustom();
        String precision = count.getAveragePrecision();
        // Null or empty text gives 0, and "87.5" gives 87.5. Any other non-numeric text makes
        // parseDouble throw NumberFormatException.
        entity.accuracy = precision == null || precision.isEmpty() ? 0 : Double.parseDouble(precision);
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String totalCount;
        /**
         * The only numeric field; it defaults to 0 when the server sent no precision.
         */
        private double accuracy;
        private String examCount;
        private String avgScore;
        private String rank;
        private String custom;

        public String getTotalCount() {
            return totalCount;
        }

        /**
         * Percent, 0-100.
         */
        public double getAccuracy() {
            return accuracy;
        }

        public String getExamCount() {
            return examCount;
        }

        public String getAvgScore() {
            return avgScore;
        }

        public String getRank() {
            return rank;
        }

        public String getCustom() {
            return custom;
        }
    }
}
