/*
 * Formats byte counts for display and reads free space on external storage; folder sizing is
 * passed on to FileUtil.
 */
package com.talrivel.saas.util;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Download space figures.
 */
public class StorageUtils {
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /**
     * Picks the largest unit the size reaches and keeps one decimal, with Locale.US so the
     * separator is '.': 1536 gives "1.5KB" and 1023 gives "1023B", while negative sizes fall
     * through to plain bytes.
     */
    public static String convertFileSize(long size) {
        if (size >= GB) {
            return String.format(Locale.US, "%.1fGB", (double) size / GB);
        } else if (size >= MB) {
            return String.format(Locale.US, "%.1fMB", (double) size / MB);
        } else if (size >= KB) {
            return String.format(Locale.US, "%.1fKB", (double) size / KB);
        }
        return size + "B";
    }

    public static long getFolderSize(File file) {
        return FileUtil.getFolderSize(file);
    }

    /** Free bytes on the external storage, where downloads go. */
    public static long checkStorage() {
        // Usable space counts only the bytes this app may write, which can be less than the total
        // free space.
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }
}
