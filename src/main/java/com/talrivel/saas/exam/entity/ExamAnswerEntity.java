package com.talrivel.saas.exam.entity;

/**
 * EventBus message of the course exercise screen (CourseExamActivity.optionChangeView): the choice made on
 * question page position (0-based) of a single-choice or true/false question.
 */
public class ExamAnswerEntity {
    public int position;
    public String answer;

    public ExamAnswerEntity(int position, String answer) {
        this.position = position;
        this.answer = answer;
    }
}
