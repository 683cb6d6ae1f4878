package com.talrivel.saas.exam.entity;

/**
 * EventBus message of the course exercise screen (CourseExamActivity.getMultiOptiondata and getSubMultiOptiondata).
 */
public class ExamMultiOptionEntity {
}
