package com.talrivel.saas.entity;

/** Response of api/play/exercises/saveExercises; no member is read yet. */
public class ExamForCourseEntity {
}
