package com.talrivel.saas.entity;

/** EventBus event (AudioPlayActivity and CourseDetailDirectoryFragment onCheckExamEvent): a note about the lesson's exercise. */
public class CheckExamEvent {
    public String message;

    public CheckExamEvent(String message) {
        this.message = message;
    }
}
