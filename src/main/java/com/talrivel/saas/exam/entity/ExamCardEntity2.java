/*
 * Gson-filled answer card of an exam record. The card is grouped into layers, each with a template
 * name and a list of cells holding an order index and a score state. It has only getters, and
 * success and message tell callers whether to use the entity.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;

/**
 * Result of DemoApi.getExamCard: the answer card of an exam record, in layers (one per template).
 */
public class ExamCardEntity2 {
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
         * One entry per layer; each entry's name and cells become a header and cell items.
         */
        private List<LayeredCardDataListBean> layeredCardDataList;

        public List<LayeredCardDataListBean> getLayeredCardDataList() {
            return layeredCardDataList;
        }

        public static class LayeredCardDataListBean {
            private String templateName;
            private List<CardListBean> cardList;

            public String getTemplateName() {
                return templateName;
            }

            public List<CardListBean> getCardList() {
                return cardList;
            }

            public static class CardListBean {
                /**
                 * Position of the question in the card, as sent by the server.
                 */
                private int orderlyIndex;
                /**
                 * The score state as sent by the server; it is kept as an int and not interpreted
                 * here.
                 */
                private int scoreState;

                public int getOrderlyIndex() {
                    return orderlyIndex;
                }

                public int getScoreState() {
                    return scoreState;
                }
            }
        }
    }
}
