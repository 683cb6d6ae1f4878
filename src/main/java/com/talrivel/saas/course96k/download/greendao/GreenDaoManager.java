package com.talrivel.saas.course96k.download.greendao;

import android.content.Context;

import com.talrivel.saas.app.DemoApplication;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the download database once; every getNewSession() is a fresh session without an identity cache, so each
 * read sees what the download service last wrote. A new application context (a new process, or a new test) reopens it.
 */
public class GreenDaoManager {
    private static GreenDaoManager instance;
    private final Context context;
    private final DaoMaster daoMaster;

    private GreenDaoManager(Context context) {
        this.context = context;
        daoMaster = new DaoMaster(new DaoMaster.DevOpenHelper(context, "download96k.db").getWritableDb());
    }

    public static synchronized GreenDaoManager getInstance() {
        Context context = DemoApplication.getAppContext();
        if (instance == null || instance.context != context) {
            instance = new GreenDaoManager(context);
        }
        return instance;
    }

    public DaoSession getNewSession() {
        return daoMaster.newSession(IdentityScopeType.None);
    }
}
