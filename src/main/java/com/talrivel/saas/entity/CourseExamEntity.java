package com.talrivel.saas.entity;

/** Response of api/play/exercises/listInClassExercise (getCourseExam); no member is read yet. */
public class CourseExamEntity {
}
