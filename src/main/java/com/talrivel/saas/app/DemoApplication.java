package com.talrivel.saas.app;

import android.app.Application;
import android.content.Context;

import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;

/**
 * The application: holds the app context and the tenant and login state the screens share.
 */
public class DemoApplication extends Application {
    public static Context mContext;
    /** Key of the chosen tenant (shop). */
    public static String shopKey;
    /** Session token of the signed-in user, "" when signed out. */
    public static String userLoginToken;
    /** Set to 0 by the splash screen. */
    public static int mAppStatus;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        shopKey = PreferencesUtils.getString(this, Constant.SHOP_KEY);
        userLoginToken = PreferencesUtils.getString(this, Constant.USER_LOGIN_TOKEN);
    }

    public static Context getAppContext() {
        return mContext;
    }
}
