/*
 * Downloads a file on the IntentService worker thread from the URL in the intent's "downloadUrl"
 * extra and stores it in the app's files directory. The body is streamed into update.apk.part, and
 * only a complete copy is renamed to update.apk, so a half-written file never carries the final
 * name. Every failure goes to the single catch, which deletes the part file, logs the URL and
 * shows the failure toast: a null intent or extra, a non-200 status, an I/O error or a failed
 * rename.
 */
package com.talrivel.saas.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new app version from extra "downloadUrl" into files/update.apk and reports the result.
 * It does not install it.
 */
public class UpdateService extends IntentService {
    public static final String APK_NAME = "update.apk";

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // With no intent or no extra the URL is null, and new URL(null) throws, which takes the
        // failure path.
        String url = intent == null ? null : intent.getStringExtra("downloadUrl");
        File apk = new File(getFilesDir(), APK_NAME);
        File part = new File(getFilesDir(), APK_NAME + ".part");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Only 200 counts as success, so a 204 or 206 response is also treated as a failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + conn.getResponseCode());
            }
            // The streams are closed by try-with-resources before the finally block runs
            // disconnect.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                conn.disconnect();
            }
            if (!part.renameTo(apk)) {
                throw new IllegalStateException("cannot write " + apk);
            }
            Log.i("UpdateService", "downloaded " + apk + " (" + apk.length() + " bytes)");
            report("新版本已下载完成");
        } catch (Exception e) {
            // The part file is removed on every failure, so the next attempt starts from an empty
            // file.
            part.delete();
            Log.e("UpdateService", "download failed: " + url, e);
            report("新版本下载失败");
        }
    }

    private void report(String text) {
        // The toast is posted to the main looper because the worker thread has no looper of its
        // own to show it on.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show());
    }
}
