package com.talrivel.saas.activity;

/**
 * Bind a phone after a login whose status is MOBILE (extras CHANGE_USERINFO_KEY, "firstLogin", "thirdType"):
 * the same screen and flow as BindingPersonalActivity.
 */
public class LoginBindingPhoneActivity extends BindingPersonalActivity {
}
