package com.talrivel.saas.util;

/**
 * Double-click guard: true means the click came too soon after the last accepted one.
 */
public class NoDoubleClickUtils {
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
