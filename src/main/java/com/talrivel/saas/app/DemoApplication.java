package com.talrivel.saas.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.talrivel.saas.R;
import com.talrivel.saas.constant.Address;
import com.talrivel.saas.course96k.download.greendao.GreenDaoManager;
import com.talrivel.saas.util.Constant;
import com.talrivel.saas.util.PreferencesUtils;
import com.zaltavex.easyconvey.MyEventBusIndex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * The application: holds the app context and the tenant and login state the screens share, and
 * sets up the libraries (Fresco, EventBus with its index, the download database, Logger).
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
        // The chosen tenant's addresses, kept from the last tenant switch; the default school's site until one is chosen
        String h5Url = PreferencesUtils.getString(this, Constant.H5URL);
        Address.H5URL = TextUtils.isEmpty(h5Url) ? getString(R.string.school_h5_url) : h5Url;
        String liveId = PreferencesUtils.getString(this, Constant.LIVE_ID);
        if (!TextUtils.isEmpty(liveId)) {
            Address.LIVE_ID = liveId;
        }
        try {
            // Under Robolectric there is no native library dir: SoLoader must not look for one
            if ("robolectric".equals(Build.FINGERPRINT)) {
                SoLoader.setInTestMode();
            }
            Fresco.initialize(this);
        } catch (Throwable e) {
            Log.e("DemoApplication", "Fresco not initialised", e);
        }
        try {
            EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
        } catch (EventBusException e) {
            // already installed by an earlier Application instance (tests): keep that one
        }
        try {
            GreenDaoManager.getInstance();
        } catch (Exception e) {
            Log.e("DemoApplication", "download database not opened", e);
        }
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public static Context getAppContext() {
        return mContext;
    }
}
