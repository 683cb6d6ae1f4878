package com.talrivel.saas.exam.entity;

/**
 * EventBus message of the exam screen (ExamBeginAcitivity.getSubAnswer): a sub-question of a compound question
 * record was answered; answer is the JSON array of all its sub answers.
 */
public class ExamSubAnswerMessage {
    public int questionRecordId;
    public String answer;

    public ExamSubAnswerMessage(int questionRecordId, String answer) {
        this.questionRecordId = questionRecordId;
        this.answer = answer;
    }
}
