package com.talrivel.saas.entity;

/** EventBus event (AudioPlayActivity and CourseDetailActivity onCheckDownloadEvent). */
public class CheckDownloadEvent {
}
