package com.talrivel.saas.exam.entity;

/**
 * EventBus message of the exam screen (ExamBeginAcitivity.getNormalAnswer): the answer of one question record.
 */
public class ExamNormalAnswerMessage {
    public int questionRecordId;
    public String answer;

    public ExamNormalAnswerMessage(int questionRecordId, String answer) {
        this.questionRecordId = questionRecordId;
        this.answer = answer;
    }
}
