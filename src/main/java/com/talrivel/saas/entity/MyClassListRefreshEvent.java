package com.talrivel.saas.entity;

/** EventBus event: reload the list of my classes. */
public class MyClassListRefreshEvent {
}
