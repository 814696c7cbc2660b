/*
 * Holds one DAO per entity table over a shared database and hands them out through getters. The
 * constructor clones each table's DaoConfig from the map and gives the clone its own identity
 * scope of the given type. It then builds the DAO on that clone and registers it under its entity
 * class, so the session's generic methods can find the DAO for an entity. clear empties both
 * identity scopes together.
 */
package com.alrirel.microschoolparent.db.greendao.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.alrirel.microschoolparent.db.greendao.entity.HomeworkTopicEntity;
import com.alrirel.microschoolparent.db.greendao.entity.HomeWorkTimeEntity;

import com.alrirel.microschoolparent.db.greendao.dao.HomeworkTopicEntityDao;
import com.alrirel.microschoolparent.db.greendao.dao.HomeWorkTimeEntityDao;

// In the form that greenDAO 3.2.2's generator writes.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig homeworkTopicEntityDaoConfig;
    private final DaoConfig homeWorkTimeEntityDaoConfig;

    private final HomeworkTopicEntityDao homeworkTopicEntityDao;
    private final HomeWorkTimeEntityDao homeWorkTimeEntityDao;

    /**
     * The map must hold a config for both DAO classes; a missing one makes get return null and the
     * following clone call throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope private to this session, so two sessions built from one
        // map do not share cached entities.
        homeworkTopicEntityDaoConfig = daoConfigMap.get(HomeworkTopicEntityDao.class).clone();
        homeworkTopicEntityDaoConfig.initIdentityScope(type);

        homeWorkTimeEntityDaoConfig = daoConfigMap.get(HomeWorkTimeEntityDao.class).clone();
        homeWorkTimeEntityDaoConfig.initIdentityScope(type);

        homeworkTopicEntityDao = new HomeworkTopicEntityDao(homeworkTopicEntityDaoConfig, this);
        homeWorkTimeEntityDao = new HomeWorkTimeEntityDao(homeWorkTimeEntityDaoConfig, this);

        registerDao(HomeworkTopicEntity.class, homeworkTopicEntityDao);
        registerDao(HomeWorkTimeEntity.class, homeWorkTimeEntityDao);
    }
    
    /**
     * Drops every cached entity of both tables, so later loads build objects from the rows again
     * instead of returning held instances.
     */
    public void clear() {
        homeworkTopicEntityDaoConfig.clearIdentityScope();
        homeWorkTimeEntityDaoConfig.clearIdentityScope();
    }

    public HomeworkTopicEntityDao getHomeworkTopicEntityDao() {
        return homeworkTopicEntityDao;
    }

    public HomeWorkTimeEntityDao getHomeWorkTimeEntityDao() {
        return homeWorkTimeEntityDao;
    }

}
