package com.talrivel.saas.course96k.Message;

/**
 * Types of DownloadMessage.
 */
public class Cons {
    /** progress, pause, resume, error or delete */
    public static final int DOWNLOAD_CHANGE = 1;
    /** a download finished */
    public static final int DOWNLOAD_FINISH = 2;
}
