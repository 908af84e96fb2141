/*
 * Per-session holder of the four DAOs, built by DaoMaster.newSession. The constructor copies each
 * shared DaoConfig and gives the copy an identity scope of the requested type. It then creates the
 * DAO on that copy and registers it by entity class, so generic session calls can find the right
 * DAO. The getters return these same instances for the session's lifetime.
 */
package com.valrovex.appbase.greendao.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.valrovex.appbase.greendao.model.AlarmDetailDataBean;
import com.valrovex.appbase.greendao.model.LifeDetailBean;
import com.valrovex.appbase.greendao.model.OldManSipBean;
import com.valrovex.appbase.greendao.model.UserAccountBean;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig alarmDetailDataBeanDaoConfig;
    private final DaoConfig lifeDetailBeanDaoConfig;
    private final DaoConfig oldManSipBeanDaoConfig;
    private final DaoConfig userAccountBeanDaoConfig;

    private final AlarmDetailDataBeanDao alarmDetailDataBeanDao;
    private final LifeDetailBeanDao lifeDetailBeanDao;
    private final OldManSipBeanDao oldManSipBeanDao;
    private final UserAccountBeanDao userAccountBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity cache apart from other sessions built from the
        // same DaoMaster configs. A missing map entry would throw NullPointerException here.
        alarmDetailDataBeanDaoConfig = daoConfigMap.get(AlarmDetailDataBeanDao.class).clone();
        // IdentityScopeType.None leaves the config without a cache, so every load builds a new
        // object.
        alarmDetailDataBeanDaoConfig.initIdentityScope(type);

        lifeDetailBeanDaoConfig = daoConfigMap.get(LifeDetailBeanDao.class).clone();
        lifeDetailBeanDaoConfig.initIdentityScope(type);

        oldManSipBeanDaoConfig = daoConfigMap.get(OldManSipBeanDao.class).clone();
        oldManSipBeanDaoConfig.initIdentityScope(type);

        userAccountBeanDaoConfig = daoConfigMap.get(UserAccountBeanDao.class).clone();
        userAccountBeanDaoConfig.initIdentityScope(type);

        // Configs are scoped before the DAOs are built, since each DAO takes its identity scope
        // from the config when constructed.
        alarmDetailDataBeanDao = new AlarmDetailDataBeanDao(alarmDetailDataBeanDaoConfig, this);
        lifeDetailBeanDao = new LifeDetailBeanDao(lifeDetailBeanDaoConfig, this);
        oldManSipBeanDao = new OldManSipBeanDao(oldManSipBeanDaoConfig, this);
        userAccountBeanDao = new UserAccountBeanDao(userAccountBeanDaoConfig, this);

        // Registration maps each entity class to its DAO, used by session-wide insert, load and
        // delete calls.
        registerDao(AlarmDetailDataBean.class, alarmDetailDataBeanDao);
        registerDao(LifeDetailBean.class, lifeDetailBeanDao);
        registerDao(OldManSipBean.class, oldManSipBeanDao);
        registerDao(UserAccountBean.class, userAccountBeanDao);
    }

    public AlarmDetailDataBeanDao getAlarmDetailDataBeanDao() {
        return alarmDetailDataBeanDao;
    }

    public LifeDetailBeanDao getLifeDetailBeanDao() {
        return lifeDetailBeanDao;
    }

    public OldManSipBeanDao getOldManSipBeanDao() {
        return oldManSipBeanDao;
    }

    public UserAccountBeanDao getUserAccountBeanDao() {
        return userAccountBeanDao;
    }

}
