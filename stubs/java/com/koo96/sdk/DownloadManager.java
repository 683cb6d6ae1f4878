// Stand-in for the koo96 download SDK: downloads over HTTP (HttpURLConnection) on background threads into the init folder.
package com.koo96.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {
    public interface OnDownloaderInitCompleteListener {
        void onComplete();

        void onError(Exception e);
    }

    /** Download events, called on the main thread. total is -1 when the server sends no length. */
    public interface DownloadListener {
        void onProgress(String downloadId, long downloaded, long total);

        void onFinish(String downloadId, File file);

        void onError(String downloadId, Exception e);
    }

    private static File folder;
    private static volatile DownloadListener listener;
    private static final ConcurrentHashMap<String, Task> TASKS = new ConcurrentHashMap<>();
    /** One lock per download id: a restarted download waits until its paused thread has stopped writing. */
    private static final ConcurrentHashMap<String, Object> LOCKS = new ConcurrentHashMap<>();

    public static void init(String path, OnDownloaderInitCompleteListener l) {
        File dir = new File(path);
        if (dir.isDirectory() || dir.mkdirs()) {
            folder = dir;
            l.onComplete();
        } else {
            l.onError(new IOException("cannot create " + path));
        }
    }

    public static void setDownloadListener(DownloadListener l) {
        listener = l;
    }

    /** The file a download writes when finished. */
    public static File getFile(String fileName) {
        return new File(folder, fileName);
    }

    public static boolean isDownloading(String downloadId) {
        return TASKS.containsKey(downloadId);
    }

    /** Starts a download, or goes on with a paused one from where its partial file ends. */
    public static void start(String downloadId, String url, String fileName) {
        if (folder == null || TASKS.containsKey(downloadId)) {
            return;
        }
        Task task = new Task(downloadId, url, fileName);
        TASKS.put(downloadId, task);
        Thread thread = new Thread(task, "download-" + downloadId);
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops a running download and keeps its partial file. */
    public static void pause(String downloadId) {
        Task task = TASKS.remove(downloadId);
        if (task != null) {
            task.stopped = true;
        }
    }

    /** Stops a download and deletes its partial and finished file. */
    public static void delete(String downloadId, String fileName) {
        pause(downloadId);
        if (folder != null) {
            new File(folder, fileName + ".part").delete();
            new File(folder, fileName).delete();
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static class Task implements Runnable {
        final String id;
        final String url;
        final String fileName;
        volatile boolean stopped;

        Task(String id, String url, String fileName) {
            this.id = id;
            this.url = url;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            Object lock = new Object();
            Object old = LOCKS.putIfAbsent(id, lock);
            synchronized (old != null ? old : lock) {
                download();
            }
        }

        private void download() {
            if (stopped) {
                return;
            }
            HttpURLConnection conn = null;
            try {
                final File part = new File(folder, fileName + ".part");
                long done = part.length();
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                if (done > 0) {
                    conn.setRequestProperty("Range", "bytes=" + done + "-");
                }
                int code = conn.getResponseCode();
                if (code >= 400) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                if (code != HttpURLConnection.HTTP_PARTIAL) {
                    done = 0;
                }
                int length = conn.getContentLength();
                final long total = length < 0 ? -1 : done + length;
                long lastReport = 0;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part, done > 0)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while (!stopped && (n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= 300) {
                            lastReport = now;
                            progress(done, total);
                        }
                    }
                }
                if (stopped) {
                    return;
                }
                progress(done, total);
                final File file = new File(folder, fileName);
                file.delete();
                if (!part.renameTo(file)) {
                    throw new IOException("cannot write " + file);
                }
                TASKS.remove(id, this);
                post(new Runnable() {
                    @Override
                    public void run() {
                        DownloadListener l = listener;
                        if (l != null) {
                            l.onFinish(id, file);
                        }
                    }
                });
            } catch (final Exception e) {
                TASKS.remove(id, this);
                if (!stopped) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            DownloadListener l = listener;
                            if (l != null) {
                                l.onError(id, e);
                            }
                        }
                    });
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        private void progress(final long done, final long total) {
            post(new Runnable() {
                @Override
                public void run() {
                    DownloadListener l = listener;
                    if (l != null) {
                        l.onProgress(id, done, total);
                    }
                }
            });
        }
    }
}
