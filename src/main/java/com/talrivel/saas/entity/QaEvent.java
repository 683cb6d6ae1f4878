package com.talrivel.saas.entity;

/** EventBus event (sticky): chapter and teacher that questions in live mode go to. */
public class QaEvent {
    private int liveCatalogId;
    private int liveTeacherId;
    private boolean isLiveQa;

    public QaEvent(int liveCatalogId, int liveTeacherId, boolean isLiveQa) {
        this.liveCatalogId = liveCatalogId;
        this.liveTeacherId = liveTeacherId;
        this.isLiveQa = isLiveQa;
    }

    public int getLiveCatalogId() { return liveCatalogId; }
    public int getLiveTeacherId() { return liveTeacherId; }
    public boolean isLiveQa() { return isLiveQa; }
}
