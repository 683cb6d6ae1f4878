/*
 * Holds one page of exam history as read-only data: an outer success flag and message, an
 * EntityBean with the page's records and a next-page flag, and one ListBean per record. None of
 * the classes has setters, so each field keeps its Java default (false, 0, 0.0 or null) unless it
 * is filled reflectively. Callers check isSuccess, then that entity and list are non-null, before
 * reading records.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Result of DemoApi.getExamHistory: one page of the user's exam records.
 */
public class ExamMyHistoryEntity {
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
        /**
         * Defaults to false when the field is absent.
         */
        private boolean hasNextPage;
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * id is the exam record id; type as ExamQusDetailsEntity; status 1 unfinished, 2 finished,
         * 3 waiting for self evaluation.
         */
        public static class ListBean {
            private int id;
            private String examName;
            private int type;
            private int status;
            private double score;
            private double accuracy;
            /**
             * Kept as the String received; no date parsing happens in this class.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public String getExamName() {
                return examName;
            }

            public int getType() {
                return type;
            }

            public int getStatus() {
                return status;
            }

            public double getScore() {
                return score;
            }

            public double getAccuracy() {
                return accuracy;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
