/*
 * Mutable row model for one running download. Every field has a getter and a setter, so code fills
 * it field by field and can update status and progress in place. DownloadingSection wraps this
 * type as one row of the downloading list.
 */
package com.talrivel.saas.entity;

/** A running download as listed by DownloadModel (local, not a server response). */
public class DownloadingNewEntity {
    private String downloadId;
    private String url;
    private boolean video;
    /**
     * status and progress are plain ints with no range check here; both start at 0.
     */
    private int status;
    private String name;
    private int progress;
    /**
     * checked and showDelete are view state kept on the model itself, not download data, so they
     * reset to false in each new instance.
     */
    private boolean checked;
    private boolean showDelete;

    public String getDownloadId() { return downloadId; }
    public void setDownloadId(String downloadId) { this.downloadId = downloadId; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public boolean isVideo() { return video; }
    public void setVideo(boolean video) { this.video = video; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public boolean isShowDelete() { return showDelete; }
    public void setShowDelete(boolean showDelete) { this.showDelete = showDelete; }
}
