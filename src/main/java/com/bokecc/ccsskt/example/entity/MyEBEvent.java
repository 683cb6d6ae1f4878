package com.bokecc.ccsskt.example.entity;

/** An event of the small-class room passed over EventBus to its screens: what happened, and its data. */
public class MyEBEvent {
    /** obj: the CCUser the room logged in. */
    public static final int LOGIN = 1;
    /** obj: the error message. */
    public static final int LOGIN_FAILED = 2;
    /** obj: the ArrayList of CCUser in the room. */
    public static final int USER_LIST = 3;
    /** obj: the ChatMsg. */
    public static final int CHAT = 4;
    /** obj: Boolean, whether the class is on. */
    public static final int CLASS_STATUS = 5;
    /** obj: the CCUser who sent a flower. */
    public static final int FLOWER = 6;
    /** arg: the seconds to answer in. */
    public static final int ROLL_CALL = 7;
    /** obj: the CCUser who answered. */
    public static final int ROLL_CALL_ANSWER = 8;
    /** obj: Boolean, whether follow mode is on. */
    public static final int FOLLOW = 9;
    /** arg: CCAtlasClient.SPEAK_MODE_*. */
    public static final int SPEAK_MODE = 10;
    /** obj: the DocInfo shown, arg: its page. */
    public static final int DOC = 11;

    public final int what;
    public final Object obj;
    public final int arg;

    public MyEBEvent(int what, Object obj, int arg) {
        this.what = what;
        this.obj = obj;
        this.arg = arg;
    }
}
