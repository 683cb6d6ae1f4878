package com.talrivel.saas.entity;

/** EventBus event: a third-party sign-in finished; retry the binding. */
public class ThirdLoginEvent {
}
