package com.talrivel.saas.course96k.Message;

/**
 * Posted by the download service (ImplDownloadService) whenever a download changes; type is one of Cons.
 */
public class DownloadMessage {
    public int type;

    public DownloadMessage(int type) {
        this.type = type;
    }
}
