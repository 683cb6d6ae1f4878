package com.talrivel.saas.entity;

/** EventBus event: the audio player's state (lesson name, playing or paused). */
public class CourseAudioMessage {
    public String name;
    public boolean playing;

    public CourseAudioMessage(String name, boolean playing) {
        this.name = name;
        this.playing = playing;
    }
}
