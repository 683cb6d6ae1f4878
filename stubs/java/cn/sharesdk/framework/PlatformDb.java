// Stand-in for ShareSDK's PlatformDb: the signed-in account of a platform (a fixed test account per platform name).
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Strokes nothing from a real sign-in: signIn fills a fixed test account made from the platform
 * name, unlike ShareSDK, whose PlatformDb holds the authorized account.
 */
public class PlatformDb {
    private final String platform;
    private final HashMap<String, String> values = new HashMap<>();

    PlatformDb(String platform) {
        this.platform = platform;
    }

    void signIn() {
        String id = platform.toLowerCase() + "-test-0001";
        values.put("userID", id);
        values.put("nickname", platform + " test user");
        values.put("icon", "");
        values.put("token", "token-" + id);
        values.put("openid", "openid-" + id);
        values.put("unionid", "unionid-" + id);
    }

    void signOut() {
        values.clear();
    }

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public String getToken() {
        return values.get("token");
    }
}
