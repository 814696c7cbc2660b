/*
 * Binds CommonOperate to the HomeworkTopicEntity DAO and adds two filtered lookups. One returns
 * every topic row stored for a task; the other narrows that to a single question.
 */
package com.alrirel.microschoolparent.db.greendao.operate;

import com.alrirel.microschoolparent.db.greendao.dao.HomeworkTopicEntityDao;
import com.alrirel.microschoolparent.db.greendao.db.DaoManager;
import com.alrirel.microschoolparent.db.greendao.entity.HomeworkTopicEntity;

import java.util.List;

public class HomeworkTopicOperate extends CommonOperate<HomeworkTopicEntityDao, HomeworkTopicEntity>{

    public HomeworkTopicOperate(DaoManager daoManager) {
        super(daoManager);
    }

    @Override
    public HomeworkTopicEntityDao getDao() {
        // Uses the session taken from the manager at construction.
        return mDaoSession.getHomeworkTopicEntityDao();
    }

    /**
     * 查询当前作业所有存储的题目值
     */
    public List<HomeworkTopicEntity> queryTaskTopic(HomeworkTopicEntity studentEntity) {
        // User, student and task ids are joined with AND; for example, user 1, student 2 and task
        // 3 returns rows for every question of that task. Other fields of the argument are
        // ignored.
        return getDao().queryBuilder().where(HomeworkTopicEntityDao.Properties.UserId.eq(studentEntity.getUserId()), HomeworkTopicEntityDao.Properties.StudentId.eq(studentEntity.getStudentId()), HomeworkTopicEntityDao.Properties.TaskId.eq(studentEntity.getTaskId())).list();
    }

    /**
     * 查询当前作业当前题目存储的值
     */
    public List<HomeworkTopicEntity> queryTopic(HomeworkTopicEntity studentEntity) {
        // Adds QuesId to the three conditions above, so with question 4 only that question's rows
        // come back. A null argument throws.
        return getDao().queryBuilder().where(HomeworkTopicEntityDao.Properties.UserId.eq(studentEntity.getUserId()), HomeworkTopicEntityDao.Properties.StudentId.eq(studentEntity.getStudentId()), HomeworkTopicEntityDao.Properties.TaskId.eq(studentEntity.getTaskId()),HomeworkTopicEntityDao.Properties.QuesId.eq(studentEntity.getQuesId())).list();
    }
}
