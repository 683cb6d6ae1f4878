package com.talrivel.saas.entity;

/** The exercise of a lesson asked for in the directory tab, which opens it on its own page; the audio player pauses on it. */
public class CheckExamEvent {
    public int catalogId;

    public CheckExamEvent(int catalogId) {
        this.catalogId = catalogId;
    }
}
