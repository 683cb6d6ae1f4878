/*
 * Each @JavascriptInterface method is called on a WebView background thread. It only posts a
 * runnable to a main-thread handler, so the listener always runs on the UI thread. The listener is
 * read when the runnable runs, not when the page calls, so a listener set or cleared in between
 * decides who receives the call. With no listener the call is dropped.
 */
package com.talrivel.saas.util;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The object web pages reach as "android": each call is handed to the listener on the main thread.
 */
public class JsCallBack {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read only inside the posted runnables, which means only on the main thread.
     */
    private OnJsActionListener onJsActionListener;

    public void setOnJsActionListener(OnJsActionListener onJsActionListener) {
        this.onJsActionListener = onJsActionListener;
    }

    @JavascriptInterface
    public void onBack() {
        // The method returns to the page right away. The page gets no result and does not wait for
        // the listener.
        handler.post(() -> {
            if (onJsActionListener != null) onJsActionListener.onBack();
        });
    }

    @JavascriptInterface
    public void onRecharge() {
        handler.post(() -> {
            if (onJsActionListener != null) onJsActionListener.onRecharge();
        });
    }

    @JavascriptInterface
    public void onBindingWithWechat() {
        handler.post(() -> {
            if (onJsActionListener != null) onJsActionListener.onBindingWithWechat();
        });
    }

    @JavascriptInterface
    public void onJsLog(String log) {
        handler.post(() -> {
            if (onJsActionListener != null) onJsActionListener.onJsLog(log);
        });
    }

    /**
     * Every method of this interface is called on the main thread.
     */
    public interface OnJsActionListener {
        void onBack();

        void onRecharge();

        void onBindingWithWechat();

        void onJsLog(String log);
    }
}
