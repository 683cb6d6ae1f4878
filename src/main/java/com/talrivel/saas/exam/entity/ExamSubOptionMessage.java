package com.talrivel.saas.exam.entity;

/**
 * EventBus message of the course exercise screen (CourseExamActivity.getSubOptionData): the choice made on
 * sub-question subIndex of the compound question on page position (0-based).
 */
public class ExamSubOptionMessage {
    public int position;
    public int subIndex;
    public String answer;

    public ExamSubOptionMessage(int position, int subIndex, String answer) {
        this.position = position;
        this.subIndex = subIndex;
        this.answer = answer;
    }
}
