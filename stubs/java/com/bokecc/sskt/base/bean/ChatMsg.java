// Stand-in for the CC small-class SDK's chat message: text or an image URL, with its sender.
package com.bokecc.sskt.base.bean;

public class ChatMsg {
    private final CCUser from;
    private final String msg;
    private final boolean pic;
    private final long time;

    public ChatMsg(CCUser from, String msg, boolean pic, long time) {
        this.from = from;
        this.msg = msg;
        this.pic = pic;
        this.time = time;
    }

    public CCUser getFrom() {
        return from;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isPic() {
        return pic;
    }

    public long getTime() {
        return time;
    }
}
