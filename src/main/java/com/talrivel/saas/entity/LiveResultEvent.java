package com.talrivel.saas.entity;

/** EventBus event (ClassroomLiveDetailActivity.onLiveResult). */
public class LiveResultEvent {
}
