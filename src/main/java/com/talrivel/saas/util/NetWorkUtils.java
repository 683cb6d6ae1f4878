/*
 * Reports on the active network from ConnectivityManager's NetworkInfo. A missing service, no
 * active network, or a network that is still connecting all count as not connected.
 */
package com.talrivel.saas.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * State of the active network.
 */
public class NetWorkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        // Looked up through the application context. A null manager is treated the same as having
        // no network.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** True when the active connection is mobile data. */
    public static boolean isMobileByType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Wi-Fi, any other network type, or no network all give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
