package com.talrivel.saas.exam.entity;

/**
 * EventBus message of the course exercise screen (CourseExamActivity.getSubCount).
 */
public class ExamSubCountMessage {
}
