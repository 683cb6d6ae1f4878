package com.talrivel.saas.util;

/**
 * Repeat guard: true means the click is allowed (none accepted within the last second).
 */
public class PreventClicks {
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
