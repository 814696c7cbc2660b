/*
 * Binds CommonOperate to the HomeWorkTimeEntity DAO and adds a lookup of the times stored for one
 * user, student and task.
 */
package com.alrirel.microschoolparent.db.greendao.operate;

import com.alrirel.microschoolparent.db.greendao.dao.HomeWorkTimeEntityDao;
import com.alrirel.microschoolparent.db.greendao.db.DaoManager;
import com.alrirel.microschoolparent.db.greendao.entity.HomeWorkTimeEntity;

import java.util.List;

public class HomeWorkTimeOperate extends CommonOperate<HomeWorkTimeEntityDao, HomeWorkTimeEntity>{

    public HomeWorkTimeOperate(DaoManager daoManager) {
        super(daoManager);
    }

    @Override
    public HomeWorkTimeEntityDao getDao() {
        // Uses the session taken from the manager at construction.
        return mDaoSession.getHomeWorkTimeEntityDao();
    }

    /**
     * 查询作业存储的时间值
     */
    public List<HomeWorkTimeEntity> queryTaskTime(HomeWorkTimeEntity workTimeEntity) {
        // The three conditions are joined with AND. The argument only carries user, student and
        // task ids, so its other fields are ignored. A null argument throws. If no rows match, the
        // result is an empty list.
        return getDao().queryBuilder().where(HomeWorkTimeEntityDao.Properties.UserId.eq(workTimeEntity.getUserId()), HomeWorkTimeEntityDao.Properties.StudentId.eq(workTimeEntity.getStudentId()), HomeWorkTimeEntityDao.Properties.TaskId.eq(workTimeEntity.getTaskId())).list();
    }
}
