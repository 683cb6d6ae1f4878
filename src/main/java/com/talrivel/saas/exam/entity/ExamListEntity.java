/*
 * Gson-filled page of real papers: a success flag, a message, and an entity with the page's list
 * and whether another page follows. ExamRealTopicTestActivity reads the list and hasNextPage for
 * paging, and reads buy to choose between starting a paper and claiming it.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Result of DemoApi.getExamListData: one page of real papers.
 */
public class ExamListEntity {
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
         * Passed to showPage, where it decides whether load-more may ask for the next page.
         */
        private boolean hasNextPage;
        /**
         * May be null when the call fails; load checks only the entity before passing it on.
         */
        private List<ListBean> list;

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * buy: the user holds the (free) order of the paper.
         */
        public static class ListBean {
            private int id;
            private String examName;
            /**
             * Kept as text and shown with the 年 suffix, e.g. "2019" becomes "2019年".
             */
            private String year;
            private int questionNum;
            private int joinNum;
            /**
             * True means the paper starts at once; false means a free order is created first.
             */
            private boolean buy;

            public int getId() {
                return id;
            }

            public String getExamName() {
                return examName;
            }

            public String getYear() {
                return year;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public int getJoinNum() {
                return joinNum;
            }

            public boolean isBuy() {
                return buy;
            }
        }
    }
}
