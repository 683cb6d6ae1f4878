package com.talrivel.saas.entity;

/** EventBus event (posted after login, logout and tenant switch; onLoginRefresh). */
public class LoginEvent {
}
