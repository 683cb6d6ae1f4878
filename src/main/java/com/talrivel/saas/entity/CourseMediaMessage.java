package com.talrivel.saas.entity;

/** EventBus event: a lesson picked in the audio player's directory (index in its play list). */
public class CourseMediaMessage {
    public int index;

    public CourseMediaMessage(int index) {
        this.index = index;
    }
}
