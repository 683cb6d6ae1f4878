/*
 * Models the exam report response: a success flag and message around an EntityBean that joins the
 * record summary (ExamRecordBean) with answer card data (CardDataBean). The summary carries totals
 * for the whole record, and cardDataList holds one entry per card item with its full and earned
 * score. allPointMap is a LinkedHashMap, so iterating it keeps the order in which its entries were
 * inserted.
 */
package com.talrivel.saas.exam.entity;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Result of DemoApi.getExamReport: the report of an exam record.
 */
public class SelfEvaluationEntity {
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
        private ExamRecordBean examRecord;
        private CardDataBean cardData;

        public ExamRecordBean getExamRecord() {
            return examRecord;
        }

        public CardDataBean getCardData() {
            return cardData;
        }

        /**
         * status 2 finished, 3 waiting for self evaluation; score and totalScore in points, examTime in
         * seconds.
         */
        public static class ExamRecordBean {
            private String examName;
            private int status;
            private double score;
            /**
             * Both scores are doubles, so a result such as 42.5 of 50 keeps its fraction.
             */
            private double totalScore;
            /**
             * An examTime of 125, for example, is 2 minutes 5 seconds.
             */
            private int examTime;
            private int questionNum;
            private int rightNum;
            private double accuracy;
            /**
             * Declared as LinkedHashMap rather than Map, so the concrete type that keeps key order
             * is fixed here.
             */
            private LinkedHashMap<String, String> allPointMap;

            public String getExamName() {
                return examName;
            }

            public int getStatus() {
                return status;
            }

            public double getScore() {
                return score;
            }

            public double getTotalScore() {
                return totalScore;
            }

            public int getExamTime() {
                return examTime;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public int getRightNum() {
                return rightNum;
            }

            public double getAccuracy() {
                return accuracy;
            }

            /**
             * Knowledge points of the paper, in order (values are HTML).
             */
            public LinkedHashMap<String, String> getAllPointMap() {
                return allPointMap;
            }
        }

        public static class CardDataBean {
            private List<CardDataListBean> cardDataList;

            public List<CardDataListBean> getCardDataList() {
                return cardDataList;
            }

            public static class CardDataListBean {
                /**
                 * Both are doubles, so fractional points such as 2.5 are kept per card item.
                 */
                private double questionScore;
                private double userScore;

                public double getQuestionScore() {
                    return questionScore;
                }

                public double getUserScore() {
                    return userScore;
                }
            }
        }
    }
}
