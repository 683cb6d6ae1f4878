package com.talrivel.saas.util;

import android.view.View;

/**
 * Click listener that ignores a click coming within 500 ms of the last one it passed on.
 */
public abstract class ClickProxy implements View.OnClickListener {
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= 500) {
            lastClickTime = now;
            onIClick(v);
        }
    }

    protected abstract void onIClick(View v);
}
