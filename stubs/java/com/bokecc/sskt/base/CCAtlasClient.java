// Stand-in for the CC small-class SDK's room client: one room kept in memory (members, hand-up, mic queue, chat, class state);
// results and room events are called back on the main thread.
package com.bokecc.sskt.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.ChatMsg;

import java.util.ArrayList;

public class CCAtlasClient {
    public static final int PRESENTER = 0;
    public static final int TALKER = 1;
    public static final int ASSISTANT = 2;
    public static final int INSPECTOR = 3;

    public static final int LIANMAI_STATUS_IDLE = 0;
    public static final int LIANMAI_STATUS_IN_MAI = 1;
    public static final int LIANMAI_STATUS_MAI_ING = 2;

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
    }

    private static final CCAtlasClient INSTANCE = new CCAtlasClient();
    private final ArrayList<CCUser> users = new ArrayList<>();
    private final ArrayList<ChatMsg> chats = new ArrayList<>();
    private final ArrayList<OnRoomListener> listeners = new ArrayList<>();
    private String roomId;
    private CCUser me;
    private long classStartTime;

    public static CCAtlasClient getInstance() {
        return INSTANCE;
    }

    public void addOnRoomListener(OnRoomListener l) {
        listeners.add(l);
    }

    public void removeOnRoomListener(OnRoomListener l) {
        listeners.remove(l);
    }

    public void join(final String roomId, String userId, String userName, int role, final AtlasCallBack<CCUser> cb) {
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
            this.roomId = roomId;
        }
        CCUser old = findUser(userId);
        if (old != null) {
            users.remove(old);
        }
        me = new CCUser(userId, userName, role);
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

    /** Teacher only: starts (true) or ends (false) the class. Ending clears hands and the mic queue. */
    public void setClassStatus(final boolean start, final AtlasCallBack<Void> cb) {
        if (me == null || me.getUserRole() != PRESENTER) {
            fail(cb, "only the teacher can start or stop the class");
            return;
        }
        classStartTime = start ? System.currentTimeMillis() : 0;
        if (!start) {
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
        me.setLianmaiStatus(LIANMAI_STATUS_IN_MAI);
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
