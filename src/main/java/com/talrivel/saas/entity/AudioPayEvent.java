package com.talrivel.saas.entity;

/** EventBus event (AudioPlayActivity.onAudioPayEvent). */
public class AudioPayEvent {
}
