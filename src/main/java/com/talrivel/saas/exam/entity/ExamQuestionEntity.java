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

    public static class EntityBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One question record; put in a Bundle by ExamAnalysisActivity.
         */
        public static class ListBean implements Serializable {
            private int questionId;
            private ExamQuestionBean examQuestion;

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
                 * type 5 = self-scored, 6 = compound (with sub-questions).
                 */
                public static class TemplateContentBean implements Serializable {
                    private int type;
                    private List<SubTrunkListBean> subTrunkList;

                    public int getType() {
                        return type;
                    }

                    public List<SubTrunkListBean> getSubTrunkList() {
                        return subTrunkList;
                    }

                    public static class SubTrunkListBean implements Serializable {
                        private int type;

                        public int getType() {
                            return type;
                        }
                    }
                }
            }
        }
    }
}
