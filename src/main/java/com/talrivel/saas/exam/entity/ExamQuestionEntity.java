/*
 * Models the response that lists an exam record's question records: a success flag and message,
 * then a list of ListBean, each pairing the user's answer and scores with the question's template
 * content. ListBean and its nested beans implement Serializable, so a whole record, with options
 * and sub-questions, can be put in a Bundle; ExamContentFragment and ExamAnalysisFragment read it
 * from there. A compound question keeps its parts in subTrunkList, and the record's userAnswer
 * then holds a JSON array whose positions follow that list.
 */
package com.talrivel.saas.exam.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Result of DemoApi.getExamQuestion: the question records of an exam record.
 */
public class ExamQuestionEntity {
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
     * EntityBean itself is not Serializable; only the ListBean elements are put in a Bundle.
     */
    public static class EntityBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One question record; put in a Bundle by ExamAnalysisActivity.
         */
        public static class ListBean implements Serializable {
            private int id;
            private int questionId;
            private String userAnswer;
            /**
             * score is the record's full mark and userScore what the user got; the analysis page
             * prints them as userScore/score, e.g. 3.0/5.0.
             */
            private double score;
            private double userScore;
            /**
             * ExamQuestionBean and every bean below it must stay Serializable, because Java
             * serialization of a ListBean also writes this field.
             */
            private ExamQuestionBean examQuestion;

            /**
             * Question record id (saveQuestionRecord, examMarkScore).
             */
            public int getId() {
                return id;
            }

            /**
             * Saved answer: letters ("A", "AC") for choices, text for fill-in/subjective, a JSON array of the
             * sub answers for type 6.
             */
            public String getUserAnswer() {
                return userAnswer;
            }

            public double getScore() {
                return score;
            }

            public double getUserScore() {
                return userScore;
            }

            public int getQuestionId() {
                return questionId;
            }

            public ExamQuestionBean getExamQuestion() {
                return examQuestion;
            }

            public static class ExamQuestionBean implements Serializable {
                private TemplateContentBean templateContent;

                public TemplateContentBean getTemplateContent() {
                    return templateContent;
                }

                /**
                 * type 1 single choice, 2 multiple choice, 3 true/false, 4 fill-in, 5 self-scored, 6 compound
                 * (with sub-questions). content and analysis are HTML; options are the choice texts (A, B, ...).
                 */
                public static class TemplateContentBean implements Serializable {
                    /**
                     * The type picks the input in ExamContentFragment.addInput: 1 and 3 get radio
                     * buttons, 2 gets check boxes, any other type a text box; type 6 lays out
                     * subTrunkList instead.
                     */
                    private int type;
                    private String content;
                    /**
                     * Options are lettered by index, so index 0 is A and index 2 is C; for type 3
                     * a null or empty list is shown as 正确/错误.
                     */
                    private List<String> options;
                    private String answer;
                    private String analysis;
                    /**
                     * Read only when type is 6, and size() is then called on it, so a compound
                     * question needs a non-null list here.
                     */
                    private List<SubTrunkListBean> subTrunkList;

                    public int getType() {
                        return type;
                    }

                    public String getContent() {
                        return content;
                    }

                    public List<String> getOptions() {
                        return options;
                    }

                    public String getAnswer() {
                        return answer;
                    }

                    public String getAnalysis() {
                        return analysis;
                    }

                    public List<SubTrunkListBean> getSubTrunkList() {
                        return subTrunkList;
                    }

                    public static class SubTrunkListBean implements Serializable {
                        /**
                         * Uses the same type codes as the question; a type 5 sub-question gets its
                         * own self-evaluation page.
                         */
                        private int type;
                        private String content;
                        private List<String> options;
                        private String answer;
                        private String analysis;
                        /**
                         * The sub-question's full mark, used as the ceiling when that sub-question
                         * is self-scored.
                         */
                        private double score;

                        public int getType() {
                            return type;
                        }

                        public String getContent() {
                            return content;
                        }

                        public List<String> getOptions() {
                            return options;
                        }

                        public String getAnswer() {
                            return answer;
                        }

                        public String getAnalysis() {
                            return analysis;
                        }

                        public double getScore() {
                            return score;
                        }
                    }
                }
            }
        }
    }
}
