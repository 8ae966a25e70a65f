/*
 * Holds one DAO for each of the four entity classes, each built on its own copy of the master's
 * DaoConfig, so identity caches set up for one session are not shared with another. The
 * constructor works in a fixed order: it clones and initializes all four configs, then builds the
 * DAOs on them, then registers each DAO under its entity class. The getters return those same
 * instances for the session's lifetime.
 */
package com.lormetia.hairmanager.dao;

import android.database.sqlite.SQLiteDatabase;

import com.lormetia.hairmanager.bean.HMHairColorData;
import com.lormetia.hairmanager.bean.HMHairData;
import com.lormetia.hairmanager.bean.HMHairPackageData;
import com.lormetia.hairmanager.bean.HMHairSortData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class HMHairDaoSession extends AbstractDaoSession {

    private final DaoConfig hairDataDaoConfig;
    private final DaoConfig hairPackageDataDaoConfig;
    private final DaoConfig hairSortDataDaoConfig;
    private final DaoConfig hairColorDataDaoConfig;

    private final HMHairDataDao hairDataDao;
    private final HMHairPackageDataDao hairPackageDataDao;
    private final HMHairSortDataDao hairSortDataDao;
    private final HMHairColorDataDao hairColorDataDao;

    public HMHairDaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone is needed because initIdentityScope changes the config; applied to the
        // master's shared object, it would affect every later session. If HMHairDaoMaster had not
        // registered the DAO class, get would return null and this line would throw a
        // NullPointerException.
        hairDataDaoConfig = daoConfigMap.get(HMHairDataDao.class).clone();
        hairDataDaoConfig.initIdentityScope(type);

        hairPackageDataDaoConfig = daoConfigMap.get(HMHairPackageDataDao.class).clone();
        hairPackageDataDaoConfig.initIdentityScope(type);

        hairSortDataDaoConfig = daoConfigMap.get(HMHairSortDataDao.class).clone();
        hairSortDataDaoConfig.initIdentityScope(type);

        hairColorDataDaoConfig = daoConfigMap.get(HMHairColorDataDao.class).clone();
        hairColorDataDaoConfig.initIdentityScope(type);

        hairDataDao = new HMHairDataDao(hairDataDaoConfig, this);
        hairPackageDataDao = new HMHairPackageDataDao(hairPackageDataDaoConfig, this);
        hairSortDataDao = new HMHairSortDataDao(hairSortDataDaoConfig, this);
        hairColorDataDao = new HMHairColorDataDao(hairColorDataDaoConfig, this);

        // Registration is keyed by entity class, so the session's generic methods send an
        // HMHairData object to hairDataDao.
        registerDao(HMHairData.class, hairDataDao);
        registerDao(HMHairPackageData.class, hairPackageDataDao);
        registerDao(HMHairSortData.class, hairSortDataDao);
        registerDao(HMHairColorData.class, hairColorDataDao);
    }
    
    public HMHairDataDao getHairDataDao() {
        return hairDataDao;
    }

    public HMHairPackageDataDao getHairPackageDataDao() {
        return hairPackageDataDao;
    }

    public HMHairSortDataDao getHairSortDataDao() {
        return hairSortDataDao;
    }

    public HMHairColorDataDao getHairColorDataDao() {
        return hairColorDataDao;
    }

}
