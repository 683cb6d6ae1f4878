package com.talrivel.saas.exam.entity;

/**
 * EventBus message of the course exercise screen (CourseExamActivity.optionChangeView).
 */
public class ExamAnswerEntity {
}
