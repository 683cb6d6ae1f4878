// Stand-in for AgentWeb 4.x (com.just.agentweb): cookie and cache helpers over CookieManager and the cache dir.
package com.just.agentweb;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import java.io.File;

public class AgentWebConfig {
    static final String AGENTWEB_CACHE_PATCH = "/agentweb-cache";

    public static void syncCookie(String url, String cookies) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setCookie(url, cookies);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        }
    }

    @SuppressWarnings("deprecation")
    public static void removeAllCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
        } else {
            CookieManager.getInstance().removeAllCookie();
        }
    }

    public static void clearDiskCache(Context context) {
        delete(new File(context.getCacheDir(), AGENTWEB_CACHE_PATCH));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
