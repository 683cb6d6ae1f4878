// Stand-in for the CC small-class SDK's room client: one room kept in memory (members, hand-up, mic queue, chat, class state,
// speak mode, follow, record, roll call, documents), whose login answers the role it knows the account by (each room's
// teacher, assistant and inspector; anyone else a student); results and room events are called back on the main thread.
package com.bokecc.sskt.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.ChatMsg;
import com.bokecc.sskt.base.bean.DocInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CCAtlasClient {
    public static final int PRESENTER = 0;
    public static final int TALKER = 1;
    public static final int ASSISTANT = 2;
    public static final int INSPECTOR = 3;

    public static final int LIANMAI_STATUS_IDLE = 0;
    public static final int LIANMAI_STATUS_IN_MAI = 1;
    public static final int LIANMAI_STATUS_MAI_ING = 2;

    /** A mic request queues until the teacher or assistant lets the student on. */
    public static final int SPEAK_MODE_NAMED = 0;
    /** A mic request puts the student on the mic at once. */
    public static final int SPEAK_MODE_FREE = 1;

    public interface AtlasCallBack<T> {
        void onSuccess(T t);

        void onFailure(int errCode, String errMsg);
    }

    /** Room events; override the ones a screen needs. */
    public interface OnRoomListener {
        default void onUserListUpdate(ArrayList<CCUser> users) {
        }

        default void onChatMsg(ChatMsg msg) {
        }

        default void onClassStatus(boolean started) {
        }

        default void onFlower(CCUser from) {
        }

        default void onRollCall(int seconds) {
        }

        default void onRollCallAnswer(CCUser user) {
        }

        default void onFollow(boolean follow) {
        }

        default void onSpeakMode(int mode) {
        }

        default void onDocChange(DocInfo doc, int page) {
        }
    }

    private static final CCAtlasClient INSTANCE = new CCAtlasClient();
    /** The accounts of each room's teacher, assistant and inspector (the small-class lessons' rooms, all taught by the seed's
     *  users 21, 22 and 23); anyone else is a student. */
    private static final Map<String, Map<String, Integer>> STAFF = new HashMap<>();

    static {
        staff("S9071", "21", "22", "23");
        staff("S9301", "21", "22", "23");
        staff("S9311", "21", "22", "23");
    }

    private final ArrayList<CCUser> users = new ArrayList<>();
    private final ArrayList<ChatMsg> chats = new ArrayList<>();
    private final ArrayList<OnRoomListener> listeners = new ArrayList<>();
    private String roomId;
    private CCUser me;
    private long classStartTime;
    private int speakMode;
    private boolean follow;
    private boolean recording;
    private long rollCallEnd;
    private final ArrayList<CCUser> rollCallAnswered = new ArrayList<>();
    private final ArrayList<DocInfo> docs = new ArrayList<>();
    private int docIndex;
    private int docPage;

    private static void staff(String roomId, String teacher, String assistant, String inspector) {
        Map<String, Integer> roles = new HashMap<>();
        roles.put(teacher, PRESENTER);
        roles.put(assistant, ASSISTANT);
        roles.put(inspector, INSPECTOR);
        STAFF.put(roomId, roles);
    }

    public static CCAtlasClient getInstance() {
        return INSTANCE;
    }

    public void addOnRoomListener(OnRoomListener l) {
        listeners.add(l);
    }

    public void removeOnRoomListener(OnRoomListener l) {
        listeners.remove(l);
    }

    /** Logs in to the room in the role the room knows the account by. */
    public void join(final String roomId, String userId, String userName, final AtlasCallBack<CCUser> cb) {
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(userId)) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onFailure(-1, "roomId or userId is empty");
                }
            });
            return;
        }
        if (!roomId.equals(this.roomId)) {
            users.clear();
            chats.clear();
            classStartTime = 0;
            speakMode = SPEAK_MODE_NAMED;
            follow = false;
            recording = false;
            rollCallEnd = 0;
            rollCallAnswered.clear();
            docs.clear();
            docs.add(new DocInfo("白板", Collections.singletonList("")));
            docIndex = 0;
            docPage = 0;
            this.roomId = roomId;
        }
        CCUser old = findUser(userId);
        if (old != null) {
            users.remove(old);
        }
        Map<String, Integer> staff = STAFF.get(roomId);
        me = new CCUser(userId, userName, staff != null && staff.containsKey(userId) ? staff.get(userId) : TALKER);
        users.add(me);
        final CCUser joined = me;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(joined);
            }
        });
        usersChanged();
    }

    public void leave() {
        if (me != null) {
            users.remove(me);
            me = null;
            usersChanged();
        }
    }

    public CCUser getInteractUser() {
        return me;
    }

    public String getRoomId() {
        return roomId;
    }

    public ArrayList<CCUser> getUserList() {
        return new ArrayList<>(users);
    }

    public ArrayList<ChatMsg> getChatList() {
        return new ArrayList<>(chats);
    }

    public boolean isRoomLive() {
        return classStartTime > 0;
    }

    /** When the class started (ms), 0 when not started. */
    public long getClassStartTime() {
        return classStartTime;
    }

    /** Teacher or assistant: starts (true) or ends (false) the class. Ending clears hands and the mic queue. */
    public void setClassStatus(final boolean start, final AtlasCallBack<Void> cb) {
        if (!isManager()) {
            fail(cb, "only the teacher or assistant can start or stop the class");
            return;
        }
        classStartTime = start ? System.currentTimeMillis() : 0;
        if (!start) {
            recording = false;
            rollCallEnd = 0;
            for (CCUser u : users) {
                u.setHandUp(false);
                u.setLianmaiStatus(LIANMAI_STATUS_IDLE);
            }
            usersChanged();
        }
        ok(cb);
        post(new Runnable() {
            @Override
            public void run() {
                for (OnRoomListener l : new ArrayList<>(listeners)) {
                    l.onClassStatus(start);
                }
            }
        });
    }

    public void handup(boolean up) {
        if (me != null) {
            me.setHandUp(up);
            usersChanged();
        }
    }

    /** Student: queues for the mic. */
    public void requestLianMai(AtlasCallBack<Void> cb) {
        if (me == null || !isRoomLive()) {
            fail(cb, "the class has not started");
            return;
        }
        me.setLianmaiStatus(speakMode == SPEAK_MODE_FREE ? LIANMAI_STATUS_MAI_ING : LIANMAI_STATUS_IN_MAI);
        ok(cb);
        usersChanged();
    }

    /** Student: leaves the mic queue or the mic. */
    public void cancelLianMai() {
        if (me != null) {
            me.setLianmaiStatus(LIANMAI_STATUS_IDLE);
            usersChanged();
        }
    }

    /** Teacher or assistant: puts a member on the mic (true) or takes him off (false). */
    public void setUserMai(String userId, boolean onMai, AtlasCallBack<Void> cb) {
        CCUser u = findUser(userId);
        if (u == null) {
            fail(cb, "no such user");
            return;
        }
        u.setLianmaiStatus(onMai ? LIANMAI_STATUS_MAI_ING : LIANMAI_STATUS_IDLE);
        u.setHandUp(false);
        ok(cb);
        usersChanged();
    }

    public void enableAudio(boolean enable) {
        if (me != null) {
            me.setAllowAudio(enable);
            usersChanged();
        }
    }

    public void enableVideo(boolean enable) {
        if (me != null) {
            me.setAllowVideo(enable);
            usersChanged();
        }
    }

    /** Sends a chat text, or an image URL when pic is true. */
    public void sendMsg(String msg, boolean pic) {
        if (me == null || TextUtils.isEmpty(msg)) {
            return;
        }
        final ChatMsg chat = new ChatMsg(me, msg, pic, System.currentTimeMillis());
        chats.add(chat);
        post(new Runnable() {
            @Override
            public void run() {
                for (OnRoomListener l : new ArrayList<>(listeners)) {
                    l.onChatMsg(chat);
                }
            }
        });
    }

    public void sendFlower() {
        final CCUser from = me;
        if (from == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (OnRoomListener l : new ArrayList<>(listeners)) {
                    l.onFlower(from);
                }
            }
        });
    }

    public int getSpeakMode() {
        return speakMode;
    }

    /** Teacher or assistant: SPEAK_MODE_NAMED or SPEAK_MODE_FREE. */
    public void setSpeakMode(final int mode, AtlasCallBack<Void> cb) {
        if (!isManager()) {
            fail(cb, "only the teacher or assistant can set the speak mode");
            return;
        }
        if (mode != SPEAK_MODE_NAMED && mode != SPEAK_MODE_FREE) {
            fail(cb, "unknown speak mode");
            return;
        }
        speakMode = mode;
        ok(cb);
        post(new Runnable() {
            @Override
            public void run() {
                for (OnRoomListener l : new ArrayList<>(listeners)) {
                    l.onSpeakMode(mode);
                }
            }
        });
    }

    /** Whether the students' document view follows the teacher's page. */
    public boolean isFollow() {
        return follow;
    }

    /** Teacher or assistant: turns follow mode on or off. */
    public void setFollow(final boolean on, AtlasCallBack<Void> cb) {
        if (!isManager()) {
            fail(cb, "only the teacher or assistant can set follow mode");
            return;
        }
        follow = on;
        ok(cb);
        post(new Runnable() {
            @Override
            public void run() {
                for (OnRoomListener l : new ArrayList<>(listeners)) {
                    l.onFollow(on);
                }
            }
        });
    }

    public boolean isRecording() {
        return recording;
    }

    /** Teacher only: starts or stops recording; recording needs a started class. */
    public void setRecord(boolean on, AtlasCallBack<Void> cb) {
        if (me == null || me.getUserRole() != PRESENTER) {
            fail(cb, "only the teacher can record");
            return;
        }
        if (on && !isRoomLive()) {
            fail(cb, "the class has not started");
            return;
        }
        recording = on;
        ok(cb);
    }

    /** Teacher or assistant: calls the roll for the given seconds in a started class. */
    public void startRollCall(final int seconds, AtlasCallBack<Void> cb) {
        if (!isManager()) {
            fail(cb, "only the teacher or assistant can call the roll");
            return;
        }
        if (!isRoomLive()) {
            fail(cb, "the class has not started");
            return;
        }
        if (seconds <= 0) {
            fail(cb, "the roll call time must be positive");
            return;
        }
        rollCallAnswered.clear();
        rollCallEnd = System.currentTimeMillis() + seconds * 1000L;
        ok(cb);
        post(new Runnable() {
            @Override
            public void run() {
                for (OnRoomListener l : new ArrayList<>(listeners)) {
                    l.onRollCall(seconds);
                }
            }
        });
    }

    /** Student: answers the running roll call once. */
    public void answerRollCall(AtlasCallBack<Void> cb) {
        if (me == null || System.currentTimeMillis() >= rollCallEnd) {
            fail(cb, "no roll call is running");
            return;
        }
        if (rollCallAnswered.contains(me)) {
            fail(cb, "already answered");
            return;
        }
        final CCUser user = me;
        rollCallAnswered.add(user);
        ok(cb);
        post(new Runnable() {
            @Override
            public void run() {
                for (OnRoomListener l : new ArrayList<>(listeners)) {
                    l.onRollCallAnswer(user);
                }
            }
        });
    }

    /** The members who answered the last roll call. */
    public ArrayList<CCUser> getRollCallAnswered() {
        return new ArrayList<>(rollCallAnswered);
    }

    /** Teacher or assistant: lets a member draw on the document (true) or stops him (false). */
    public void setUserDraw(String userId, boolean allow, AtlasCallBack<Void> cb) {
        CCUser u = findUser(userId);
        if (!isManager() || u == null) {
            fail(cb, u == null ? "no such user" : "only the teacher or assistant can authorise drawing");
            return;
        }
        u.setAllowDraw(allow);
        ok(cb);
        usersChanged();
    }

    /** The room's documents; the first is the whiteboard. */
    public ArrayList<DocInfo> getDocList() {
        return new ArrayList<>(docs);
    }

    public DocInfo getCurrentDoc() {
        return docs.isEmpty() ? null : docs.get(docIndex);
    }

    public int getDocPage() {
        return docPage;
    }

    /** Teacher or assistant: shows a document (added to the room if new) at its first page. */
    public void openDoc(DocInfo doc, AtlasCallBack<Void> cb) {
        if (!isManager() || doc == null || doc.getPages().isEmpty()) {
            fail(cb, doc == null || doc.getPages().isEmpty() ? "empty document" : "only the teacher or assistant can open a document");
            return;
        }
        if (!docs.contains(doc)) {
            docs.add(doc);
        }
        docIndex = docs.indexOf(doc);
        docPage = 0;
        ok(cb);
        docChanged();
    }

    /** Teacher or assistant: turns the current document to the page. */
    public void setDocPage(int page, AtlasCallBack<Void> cb) {
        DocInfo doc = getCurrentDoc();
        if (!isManager() || doc == null || page < 0 || page >= doc.getPages().size()) {
            fail(cb, isManager() ? "no such page" : "only the teacher or assistant can turn pages");
            return;
        }
        docPage = page;
        ok(cb);
        docChanged();
    }

    private void docChanged() {
        final DocInfo doc = getCurrentDoc();
        final int page = docPage;
        post(new Runnable() {
            @Override
            public void run() {
                for (OnRoomListener l : new ArrayList<>(listeners)) {
                    l.onDocChange(doc, page);
                }
            }
        });
    }

    private boolean isManager() {
        return me != null && (me.getUserRole() == PRESENTER || me.getUserRole() == ASSISTANT);
    }

    private CCUser findUser(String userId) {
        for (CCUser u : users) {
            if (u.getUserId().equals(userId)) {
                return u;
            }
        }
        return null;
    }

    private void usersChanged() {
        final ArrayList<CCUser> copy = getUserList();
        post(new Runnable() {
            @Override
            public void run() {
                for (OnRoomListener l : new ArrayList<>(listeners)) {
                    l.onUserListUpdate(copy);
                }
            }
        });
    }

    private static void ok(final AtlasCallBack<Void> cb) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(null);
                }
            });
        }
    }

    private static void fail(final AtlasCallBack<?> cb, final String msg) {
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onFailure(-1, msg);
                }
            });
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
