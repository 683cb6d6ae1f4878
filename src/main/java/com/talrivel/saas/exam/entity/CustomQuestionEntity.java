/*
 * Holds the rule of a free test paper: name, source, time, subject ids and how the questions are
 * composed. It is passed between screens as a Serializable and sent as JSON, so the field names
 * are the JSON keys.
 */
package com.talrivel.saas.exam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Free test paper rule, built by ExamFreeTestPaperActivity, finished by ExamFreeTestPaperNextActivity and sent
 * as JSON (Gson) in the "custom" field of startExamFreeCustom.
 */
public class CustomQuestionEntity implements Serializable {
    /**
     * Gson writes fields by name, so renaming any field here changes the key the server receives.
     */
    private String name;
    private String source;
    private String time;
    private String subjectIds;
    /**
     * Composition of the paper; its value field decides which of its counts applies.
     */
    private ComposeBean compose;

    public String getName() {
        return name;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public String getSubjectIds() {
        return subjectIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSubjectIds(String subjectIds) {
        this.subjectIds = subjectIds;
    }

    public ComposeBean getCompose() {
        return compose;
    }

    public void setCompose(ComposeBean compose) {
        this.compose = compose;
    }

    /**
     * value "1": a count per question type (type); "2": one total count (number).
     */
    public static class ComposeBean implements Serializable {
        /**
         * "1" means counts per question type, taken from type; "2" means one total taken from
         * number.
         */
        private String value;
        /**
         * The total count, used with value "2". It has a setter but no getter, because Gson reads
         * the field directly.
         */
        private String number;
        /**
         * Counts per question type, used with value "1", usually the list built by
         * ExamFreeTestAdapter.
         */
        private List<TypeBean> type;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setType(List<TypeBean> type) {
            this.type = type;
        }

        /**
         * Question type id (QuestionType.EntityBean.id) and the count asked for it.
         */
        public static class TypeBean implements Serializable {
            /**
             * Matches the id of a QuestionType entry.
             */
            private int id;
            /**
             * Kept as a string such as "3"; ExamFreeTestAdapter parses it on each step and never
             * lets it go below "0".
             */
            private String number;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
