package com.talrivel.saas.exam.entity;

/**
 * EventBus message of the course exercise screen (CourseExamActivity.getSubCount): the compound question on page
 * position (0-based) has count sub-questions.
 */
public class ExamSubCountMessage {
    public int position;
    public int count;

    public ExamSubCountMessage(int position, int count) {
        this.position = position;
        this.count = count;
    }
}
