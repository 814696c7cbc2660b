/*
 * Static helpers for homework-topic rows through GreenDao.getHomeworkTopicOperate(), in the same
 * shape as the time helpers: query, upsert keyed on the first match, and bulk delete.
 */
package com.alrirel.microschoolparent.db.utils;

import com.alrirel.microschoolparent.db.greendao.db.GreenDao;
import com.alrirel.microschoolparent.db.greendao.entity.HomeworkTopicEntity;
import com.alrirel.microschoolparent.db.greendao.operate.HomeworkTopicOperate;

import java.util.List;

public class HomeworkTopicDBUtils {

    public static List<HomeworkTopicEntity> queryTaskTopic(HomeworkTopicEntity entity) {
        HomeworkTopicOperate operate = GreenDao.getHomeworkTopicOperate();
        return operate.queryTaskTopic(entity);
    }

    /**
     * Picks one row with the operate's queryTopic, not queryTaskTopic, and returns null when
     * nothing matches.
     */
    public static HomeworkTopicEntity queryTopic(HomeworkTopicEntity entity) {
        HomeworkTopicOperate operate = GreenDao.getHomeworkTopicOperate();
        List<HomeworkTopicEntity> list = operate.queryTopic(entity);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public static boolean storeTopic(HomeworkTopicEntity entity) {
        if (entity == null) {
            return false;
        }
        HomeworkTopicEntity existenttity = queryTopic(entity);
        if (existenttity != null) {
            // The entity takes the stored row's id so update replaces that row; with no match,
            // insert adds a new one.
            entity.setId(existenttity.getId());
            return GreenDao.getHomeworkTopicOperate().update(entity);
        } else {
            return GreenDao.getHomeworkTopicOperate().insert(entity);
        }
    }

    public static boolean clearTaskTopic(HomeworkTopicEntity entity) {
        if (entity == null) {
            return false;
        }
        HomeworkTopicOperate operate = GreenDao.getHomeworkTopicOperate();
        // Deletes every row that queryTaskTopic returns, so its match set, not queryTopic's,
        // decides what is removed.
        return operate.deleteMult(operate.queryTaskTopic(entity));
    }
}
