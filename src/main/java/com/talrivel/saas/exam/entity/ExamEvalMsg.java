package com.talrivel.saas.exam.entity;

/**
 * EventBus message: the self-evaluated score of one question (ExamAnalysisActivity.getSelfScore).
 */
public class ExamEvalMsg {
    public int questionId;
    public int self_score;
    public int type;
    public int index;
}
