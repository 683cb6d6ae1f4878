/*
 * Walks a directory tree recursively, either to add up the bytes of its files or to delete its
 * contents. Both walks treat a File whose listFiles() returns null as a leaf.
 */
package com.talrivel.saas.util;

import java.io.File;

/**
 * Cache folder size and clearing.
 */
public class FileUtil {

    /** Deletes everything under path, and path itself when deleteThisPath is true. */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        // listFiles() is null for a plain file or a missing path, and that ends the recursion.
        // Children are deleted first because File.delete only removes empty directories.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        // Passing false on the top call clears the folder but keeps it in place. Nested entries
        // always get true.
        if (deleteThisPath) {
            file.delete();
        }
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // A null listing means a file, or a directory that cannot be listed, so its own length
            // is counted.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    public static String FormetFileSize(long size) {
        return StorageUtils.convertFileSize(size);
    }
}
