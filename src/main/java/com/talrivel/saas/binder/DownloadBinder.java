package com.talrivel.saas.binder;

import android.content.Context;

import com.koo96.sdk.DownloadManager;
import com.talrivel.saas.service.ImplDownloadService;

/**
 * Hands out the one download service of the app.
 */
public class DownloadBinder {
    private static DownloadBinder instance;
    private final ImplDownloadService downloadService;

    private DownloadBinder() {
        downloadService = new ImplDownloadService();
    }

    public static synchronized DownloadBinder getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadBinder();
        }
        return instance;
    }

    public ImplDownloadService getDownloadService() {
        return downloadService;
    }

    /** Stops listening to the downloads; the next getInstance starts a new service. */
    public void stopService() {
        synchronized (DownloadBinder.class) {
            DownloadManager.setDownloadListener(null);
            instance = null;
        }
    }
}
