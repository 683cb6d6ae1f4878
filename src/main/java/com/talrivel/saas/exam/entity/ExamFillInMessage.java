package com.talrivel.saas.exam.entity;

/**
 * EventBus message of the course exercise screen: the text written for a fill-in or subjective question on page
 * position (0-based); subIndex -1 for the question itself (getFillInData), else a sub-question (getSubFillInData).
 */
public class ExamFillInMessage {
    public int position;
    public int subIndex;
    public String answer;

    public ExamFillInMessage(int position, int subIndex, String answer) {
        this.position = position;
        this.subIndex = subIndex;
        this.answer = answer;
    }
}
