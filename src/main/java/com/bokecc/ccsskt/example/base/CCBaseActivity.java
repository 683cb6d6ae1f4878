/*
 * Shared base for the small-class screens: it stubs out the presenter-driven hooks of the app's
 * generic activity and turns the room client's listener callbacks into MyEBEvent posts on the
 * default EventBus. One static listener is registered on the room client the first time listenRoom
 * runs, and every subscriber to MyEBEvent then receives that same stream. Static helpers supply a
 * failure callback that toasts the room's error, and a role check for teachers and assistants.
 */
package com.bokecc.ccsskt.example.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bokecc.ccsskt.example.entity.MyEBEvent;
import com.bokecc.sskt.base.CCAtlasClient;
import com.bokecc.sskt.base.bean.CCUser;
import com.bokecc.sskt.base.bean.ChatMsg;
import com.bokecc.sskt.base.bean.DocInfo;
import com.talrivel.saas.R;
import com.talrivel.saas.base.BaseActivity;
import com.talrivel.saas.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/** Base of the small-class screens (no presenter); it also passes the room's events to EventBus as MyEBEvent. */
public abstract class CCBaseActivity extends BaseActivity<BasePresenter, Object> {
    /**
     * A single static listener, so it is added at most once however many screens call listenRoom.
     * Users, messages and booleans go in obj; the roll-call seconds, the speak mode and the
     * document page go in arg.
     */
    private static final CCAtlasClient.OnRoomListener ROOM_EVENTS = new CCAtlasClient.OnRoomListener() {
        @Override
        public void onUserListUpdate(ArrayList<CCUser> users) {
            post(MyEBEvent.USER_LIST, users, 0);
        }

        @Override
        public void onChatMsg(ChatMsg msg) {
            post(MyEBEvent.CHAT, msg, 0);
        }

        @Override
        public void onClassStatus(boolean started) {
            post(MyEBEvent.CLASS_STATUS, started, 0);
        }

        @Override
        public void onFlower(CCUser from) {
            post(MyEBEvent.FLOWER, from, 0);
        }

        @Override
        public void onRollCall(int seconds) {
            post(MyEBEvent.ROLL_CALL, null, seconds);
        }

        @Override
        public void onRollCallAnswer(CCUser user) {
            post(MyEBEvent.ROLL_CALL_ANSWER, user, 0);
        }

        @Override
        public void onFollow(boolean follow) {
            post(MyEBEvent.FOLLOW, follow, 0);
        }

        @Override
        public void onSpeakMode(int mode) {
            post(MyEBEvent.SPEAK_MODE, null, mode);
        }

        @Override
        public void onDocChange(DocInfo doc, int page) {
            post(MyEBEvent.DOC, doc, page);
        }
    };
    /**
     * Set on the first registration and never cleared here, so the listener stays on the client
     * for the rest of the process.
     */
    private static boolean listening;

    /** Starts passing the room's events to EventBus (once). */
    public static void listenRoom() {
        if (!listening) {
            CCAtlasClient.getInstance().addOnRoomListener(ROOM_EVENTS);
            listening = true;
        }
    }

    private static void post(int what, Object obj, int arg) {
        // Posts on whatever thread the client calls back on; subscribers declared with
        // ThreadMode.MAIN are delivered on the main thread by EventBus.
        EventBus.getDefault().post(new MyEBEvent(what, obj, arg));
    }

    /** A room callback that shows the room's error message. */
    public static CCAtlasClient.AtlasCallBack<Void> toastOnFailure(final Context context) {
        return new CCAtlasClient.AtlasCallBack<Void>() {
            @Override
            public void onSuccess(Void v) {
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // With a null context the callback ignores failures; success is ignored in every
                // case.
                if (context != null) {
                    Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /** Teachers and assistants lead the room. */
    public static boolean isManager(CCUser user) {
        // A null user counts as not a manager.
        return user != null && (user.getUserRole() == CCAtlasClient.PRESENTER || user.getUserRole() == CCAtlasClient.ASSISTANT);
    }

    /** The title of the sskt_title_bar layouts. */
    protected void setBarTitle(int title) {
        ((TextView) findViewById(R.id.sskt_title)).setText(title);
    }

    @Override
    protected void initToolbar() {
        // Layouts without the sskt_back view get no back handler, which is why the lookup is
        // null-checked.
        View back = findViewById(R.id.sskt_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void reloadActivity() {
    }

    @Override
    public void showDataError(String errorMessage) {
        showShortToast(errorMessage);
    }

    @Override
    public void showDataSuccess(Object data) {
    }

    @Override
    public void applyResult() {
    }

    @Override
    public void setAdapter() {
    }
}
