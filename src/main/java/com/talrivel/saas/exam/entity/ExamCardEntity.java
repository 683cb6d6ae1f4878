package com.talrivel.saas.exam.entity;

import java.io.Serializable;

/**
 * One cell of the answer card popup: question number (1-based) and its score state.
 */
public class ExamCardEntity implements Serializable {
    private int orderlyIndex;
    private int scoreState;

    public ExamCardEntity(int orderlyIndex, int scoreState) {
        this.orderlyIndex = orderlyIndex;
        this.scoreState = scoreState;
    }

    public int getOrderlyIndex() {
        return orderlyIndex;
    }

    public int getScoreState() {
        return scoreState;
    }
}
