/*
 * Builds the single DAO this schema has, for one database and one identity-scope type. It
 * registers the DAO so that session-level calls on OwnDownloadInfo objects reach it.
 */
package com.talrivel.saas.course96k.download.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.talrivel.saas.course96k.download.entity.OwnDownloadInfo;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig ownDownloadInfoDaoConfig;

    private final OwnDownloadInfoDao ownDownloadInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set up next belongs to this session alone. The shared
        // config in daoConfigMap stays untouched for later sessions.
        ownDownloadInfoDaoConfig = daoConfigMap.get(OwnDownloadInfoDao.class).clone();
        ownDownloadInfoDaoConfig.initIdentityScope(type);

        ownDownloadInfoDao = new OwnDownloadInfoDao(ownDownloadInfoDaoConfig, this);

        // Links the entity class to this DAO for the session's generic insert, load and delete
        // calls.
        registerDao(OwnDownloadInfo.class, ownDownloadInfoDao);
    }

    /**
     * Empties only this session's entity cache; rows in the database are not touched.
     */
    public void clear() {
        ownDownloadInfoDaoConfig.clearIdentityScope();
    }

    public OwnDownloadInfoDao getOwnDownloadInfoDao() {
        return ownDownloadInfoDao;
    }

}
