package com.talrivel.saas.entity;

/** EventBus event (sticky): switch the study page to the downloads tab. */
public class ToDownloadedEvent {
}
