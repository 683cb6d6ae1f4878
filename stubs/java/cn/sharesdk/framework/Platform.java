// Stand-in for ShareSDK's Platform: sign-in always succeeds, on the main thread, with the fixed test account of PlatformDb.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * The body is empty in this stub, so the flag changes nothing; in ShareSDK, passing true turns
     * off client sign-on and uses web authorisation.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The stand-in is its own client, so it is always there. */
    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.signOut();
    }

    public void authorize() {
        answer(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        answer(ACTION_USER_INFOR);
    }

    private void answer(final int action) {
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                db.signIn();
                if (l != null) {
                    HashMap<String, Object> res = new HashMap<>();
                    res.put("nickname", db.getUserName());
                    res.put("openid", db.get("openid"));
                    res.put("unionid", db.get("unionid"));
                    l.onComplete(Platform.this, action, res);
                }
            }
        });
    }
}
