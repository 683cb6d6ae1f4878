package com.talrivel.saas.exam.entity;

/**
 * EventBus message of the course exercise screen (CourseExamActivity.getFillInData and getSubFillInData).
 */
public class ExamFillInMessage {
}
