package com.talrivel.saas.exam.entity;

/**
 * EventBus message of the course exercise screen: the letters checked on a multiple-choice question on page
 * position (0-based); subIndex -1 for the question itself (getMultiOptiondata), else a sub-question
 * (getSubMultiOptiondata).
 */
public class ExamMultiOptionEntity {
    public int position;
    public int subIndex;
    public String answer;

    public ExamMultiOptionEntity(int position, int subIndex, String answer) {
        this.position = position;
        this.subIndex = subIndex;
        this.answer = answer;
    }
}
