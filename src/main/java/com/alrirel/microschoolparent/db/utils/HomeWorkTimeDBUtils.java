/*
 * Static helpers over the homework-time table, reached through GreenDao.getHomeworkTimeOperate().
 * They look rows up by an example entity, upsert by reusing the id of the first matching row, and
 * delete every matching row.
 */
package com.alrirel.microschoolparent.db.utils;

import com.alrirel.microschoolparent.db.greendao.db.GreenDao;
import com.alrirel.microschoolparent.db.greendao.entity.HomeWorkTimeEntity;
import com.alrirel.microschoolparent.db.greendao.operate.HomeWorkTimeOperate;

import java.util.List;

public class HomeWorkTimeDBUtils {

    public static List<HomeWorkTimeEntity> queryAllTaskTime(HomeWorkTimeEntity entity) {
        HomeWorkTimeOperate operate = GreenDao.getHomeworkTimeOperate();
        return operate.queryTaskTime(entity);
    }

    /**
     * Returns the first row that the operate's queryTaskTime finds for this entity, or null when
     * that result is null or empty.
     */
    public static HomeWorkTimeEntity queryTaskTime(HomeWorkTimeEntity entity) {
        HomeWorkTimeOperate operate = GreenDao.getHomeworkTimeOperate();
        List<HomeWorkTimeEntity> list = operate.queryTaskTime(entity);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public static boolean saveTime(HomeWorkTimeEntity entity) {
        if (entity == null) {
            return false;
        }

        HomeWorkTimeEntity existentity = queryTaskTime(entity);
        if (existentity != null) {
            // Copying the stored id onto the caller's entity makes update overwrite that row
            // instead of adding a second one; the passed entity is changed in place.
            entity.setId(existentity.getId());
            return GreenDao.getHomeworkTimeOperate().update(entity);
        } else {
            return GreenDao.getHomeworkTimeOperate().insert(entity);
        }
    }

    public static boolean clearTaskTime(HomeWorkTimeEntity entity) {
        if (entity == null) {
            return false;
        }
        HomeWorkTimeOperate operate = GreenDao.getHomeworkTimeOperate();
        return operate.deleteMult(operate.queryTaskTime(entity));
    }
}
