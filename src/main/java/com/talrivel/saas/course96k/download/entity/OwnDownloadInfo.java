/*
 * Plain data holder for one downloaded or downloading file: its key, URL, kind, state and
 * progress, plus the course, parent, catalog and shop details stored beside it. OwnDownloadInfoDao
 * copies each field to and from one column of OWN_DOWNLOAD_INFO in the order of its Properties
 * ordinals. When reading rows it uses the no-argument constructor and then the setters.
 */
package com.talrivel.saas.course96k.download.entity;

/**
 * One downloaded (or downloading) video or audio file of a course chapter, stored by greenDAO in OWN_DOWNLOAD_INFO.
 * status: 1 waiting, 2 paused, 3 downloading, 4 finished, 5 failed, 8 stopped when the app closed.
 */
public class OwnDownloadInfo {
    /**
     * Row key. It is null until the row is inserted, when OwnDownloadInfoDao.updateKeyAfterInsert
     * writes the new row id here; hasKey reports whether it is set.
     */
    private Long id;
    /**
     * Stored in a UNIQUE column, so two rows cannot share the same non-null value, and an insert
     * that repeats one fails.
     */
    private String downloadId;
    private String url;
    /**
     * Saved as 1 or 0 in a NOT NULL column and read back as true for any non-zero value.
     */
    private boolean video;
    private int status;
    /**
     * Stored as a plain integer; nothing in this class or its DAO limits its range.
     */
    private int progress;
    /**
     * Persisted like video, as 1 or 0.
     */
    private boolean checked;
    private String courseId;
    private String courseName;
    /**
     * The int index fields map to NOT NULL columns, so an unset one is stored as 0 rather than
     * null.
     */
    private int courseIndex;
    private String courseImg;
    private String parentName;
    private int parentIndex;
    private String catalogId;
    private String catalogName;
    private int catalogIndex;
    private String shopUrl;
    private String shopName;

    /**
     * Arguments run in the same order as the columns in OwnDownloadInfoDao.Properties, id first
     * and shopName last. Passing a null id leaves the key to be assigned on insert.
     */
    public OwnDownloadInfo(Long id, String downloadId, String url, boolean video, int status, int progress,
            boolean checked, String courseId, String courseName, int courseIndex, String courseImg, String parentName,
            int parentIndex, String catalogId, String catalogName, int catalogIndex, String shopUrl, String shopName) {
        this.id = id;
        this.downloadId = downloadId;
        this.url = url;
        this.video = video;
        this.status = status;
        this.progress = progress;
        this.checked = checked;
        this.courseId = courseId;
        this.courseName = courseName;
        this.courseIndex = courseIndex;
        this.courseImg = courseImg;
        this.parentName = parentName;
        this.parentIndex = parentIndex;
        this.catalogId = catalogId;
        this.catalogName = catalogName;
        this.catalogIndex = catalogIndex;
        this.shopUrl = shopUrl;
        this.shopName = shopName;
    }

    /**
     * Used by OwnDownloadInfoDao.readEntity, which creates an empty object and then fills every
     * field through the setters.
     */
    public OwnDownloadInfo() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getDownloadId() { return downloadId; }
    public void setDownloadId(String downloadId) { this.downloadId = downloadId; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public boolean isVideo() { return video; }
    public void setVideo(boolean video) { this.video = video; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getCourseName() { return courseName; }
    public void setCourseName(String courseName) { this.courseName = courseName; }
    public int getCourseIndex() { return courseIndex; }
    public void setCourseIndex(int courseIndex) { this.courseIndex = courseIndex; }
    public String getCourseImg() { return courseImg; }
    public void setCourseImg(String courseImg) { this.courseImg = courseImg; }
    public String getParentName() { return parentName; }
    public void setParentName(String parentName) { this.parentName = parentName; }
    public int getParentIndex() { return parentIndex; }
    public void setParentIndex(int parentIndex) { this.parentIndex = parentIndex; }
    public String getCatalogId() { return catalogId; }
    public void setCatalogId(String catalogId) { this.catalogId = catalogId; }
    public String getCatalogName() { return catalogName; }
    public void setCatalogName(String catalogName) { this.catalogName = catalogName; }
    public int getCatalogIndex() { return catalogIndex; }
    public void setCatalogIndex(int catalogIndex) { this.catalogIndex = catalogIndex; }
    public String getShopUrl() { return shopUrl; }
    public void setShopUrl(String shopUrl) { this.shopUrl = shopUrl; }
    public String getShopName() { return shopName; }
    public void setShopName(String shopName) { this.shopName = shopName; }
}
