// Stand-in for the CC small-class SDK's CCUser: a member of the room.
package com.bokecc.sskt.base.bean;

public class CCUser {
    private final String userId;
    private final String userName;
    private final int userRole;
    private boolean handUp;
    private int lianmaiStatus;
    private boolean allowAudio = true;
    private boolean allowVideo = true;
    private boolean allowDraw;

    public CCUser(String userId, String userName, int userRole) {
        this.userId = userId;
        this.userName = userName;
        this.userRole = userRole;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /** One of CCAtlasClient.PRESENTER, TALKER, ASSISTANT, INSPECTOR. */
    public int getUserRole() {
        return userRole;
    }

    public boolean isHandUp() {
        return handUp;
    }

    public void setHandUp(boolean handUp) {
        this.handUp = handUp;
    }

    /** One of CCAtlasClient.LIANMAI_STATUS_*. */
    public int getLianmaiStatus() {
        return lianmaiStatus;
    }

    public void setLianmaiStatus(int lianmaiStatus) {
        this.lianmaiStatus = lianmaiStatus;
    }

    public boolean isAllowAudio() {
        return allowAudio;
    }

    public void setAllowAudio(boolean allowAudio) {
        this.allowAudio = allowAudio;
    }

    public boolean isAllowVideo() {
        return allowVideo;
    }

    public void setAllowVideo(boolean allowVideo) {
        this.allowVideo = allowVideo;
    }

    /** Whether the teacher lets this member draw on the document. */
    public boolean isAllowDraw() {
        return allowDraw;
    }

    public void setAllowDraw(boolean allowDraw) {
        this.allowDraw = allowDraw;
    }
}
