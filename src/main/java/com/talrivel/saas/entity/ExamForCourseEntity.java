package com.talrivel.saas.entity;

/** Response of api/play/exercises/saveExercises (CourseExamActivity submits the exercise record). */
public class ExamForCourseEntity {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
