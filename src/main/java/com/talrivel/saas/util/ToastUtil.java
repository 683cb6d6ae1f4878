/*
 * Shows toasts on the main thread whichever thread asks, always against the application context so
 * no Activity is held.
 */
package com.talrivel.saas.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.talrivel.saas.app.DemoApplication;

/**
 * Toasts with the application context, from any thread.
 */
public class ToastUtil {

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void show(final String msg, final int duration) {
        // Off the main thread the toast is posted to the main looper, since a Toast needs a looper
        // thread; the call then returns before the toast appears.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(DemoApplication.getAppContext(), msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(DemoApplication.getAppContext(), msg, duration).show();
                }
            });
        }
    }
}
