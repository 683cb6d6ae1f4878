package com.talrivel.saas.entity;

/** EventBus event: the exercise of a lesson was asked for (directory tab); the directory opens it, the audio player pauses. */
public class CheckExamEvent {
    public int catalogId;

    public CheckExamEvent(int catalogId) {
        this.catalogId = catalogId;
    }
}
