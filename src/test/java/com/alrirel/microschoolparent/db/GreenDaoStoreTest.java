/*
 * Checks under Robolectric that per-task homework answers and the exercise timer are written,
 * replaced, queried and cleared in the greenDAO store, and that a schema upgrade keeps stored
 * answers. Two builders, topic and time, fill entities with the same user and student, so only
 * task, question and values vary between rows. The first test calls HomeworkTopicDBUtils and
 * HomeWorkTimeDBUtils after GreenDao.init. The second opens its own database through MyOpenHelper
 * and calls onUpgrade directly.
 */
package com.alrirel.microschoolparent.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alrirel.microschoolparent.db.greendao.db.GreenDao;
import com.alrirel.microschoolparent.db.greendao.db.MyOpenHelper;
import com.alrirel.microschoolparent.db.greendao.dao.DaoMaster;
import com.alrirel.microschoolparent.db.greendao.dao.DaoSession;
import com.alrirel.microschoolparent.db.greendao.entity.HomeWorkTimeEntity;
import com.alrirel.microschoolparent.db.greendao.entity.HomeworkTopicEntity;
import com.alrirel.microschoolparent.db.utils.HomeWorkTimeDBUtils;
import com.alrirel.microschoolparent.db.utils.HomeworkTopicDBUtils;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The answers and the timer that the UTeach exercise screens keep in the app's greenDAO store.
 */
@RunWith(RobolectricTestRunner.class)
public class GreenDaoStoreTest {

    /**
     * Builds an answer row for user u1 and student s1 with question type 2. Passing null for
     * quesId and result gives a key-only entity, used as a filter for a whole task or for one
     * question.
     */
    private static HomeworkTopicEntity topic(String taskId, String quesId, String result) {
        HomeworkTopicEntity entity = new HomeworkTopicEntity();
        entity.setUserId("u1");
        entity.setStudentId("s1");
        entity.setTaskId(taskId);
        entity.setQuesId(quesId);
        entity.setQuesType(2);
        entity.setResult(result);
        return entity;
    }

    /**
     * Builds a timer row for u1/s1. A null timer leaves setTimer uncalled, so the entity serves as
     * a lookup key and keeps its field's default timer.
     */
    private static HomeWorkTimeEntity time(String taskId, Long timer) {
        HomeWorkTimeEntity entity = new HomeWorkTimeEntity();
        entity.setUserId("u1");
        entity.setStudentId("s1");
        entity.setTaskId(taskId);
        if (timer != null) {
            entity.setTimer(timer);
        }
        return entity;
    }

    @Test
    public void answersAndTimerAreKeptPerTaskAndOverwritten() {
        // Sets up the shared store first, since the DBUtils calls below take no session or context
        // of their own.
        GreenDao.init(RuntimeEnvironment.getApplication(), "USI_Parent.db", true);

        assertTrue(HomeworkTopicDBUtils.storeTopic(topic("t1", "q1", "A")));
        assertTrue(HomeworkTopicDBUtils.storeTopic(topic("t1", "q2", "B")));
        assertTrue(HomeworkTopicDBUtils.storeTopic(topic("t2", "q1", "C")));
        // A second answer to the same question replaces the first one.
        assertTrue(HomeworkTopicDBUtils.storeTopic(topic("t1", "q1", "D")));

        // Four stores give only two rows for t1: q1 was written twice, and the row for t2 is not
        // counted, so the count shows the overwrite is keyed on task and question.
        assertEquals(2, HomeworkTopicDBUtils.queryTaskTopic(topic("t1", null, null)).size());
        HomeworkTopicEntity stored = HomeworkTopicDBUtils.queryTopic(topic("t1", "q1", null));
        assertEquals("D", stored.getResult());
        // The question type set by topic survives the overwrite along with the new result.
        assertEquals(2, stored.getQuesType());

        // Clearing is scoped to one task: t1 goes empty while t2's answer C is still read back.
        assertTrue(HomeworkTopicDBUtils.clearTaskTopic(topic("t1", null, null)));
        assertEquals(0, HomeworkTopicDBUtils.queryTaskTopic(topic("t1", null, null)).size());
        assertEquals("C", HomeworkTopicDBUtils.queryTopic(topic("t2", "q1", null)).getResult());

        // Before any saveTime for t1 the lookup gives null, not a row with a zero timer.
        assertNull(HomeWorkTimeDBUtils.queryTaskTime(time("t1", null)));
        assertTrue(HomeWorkTimeDBUtils.saveTime(time("t1", 30L)));
        assertTrue(HomeWorkTimeDBUtils.saveTime(time("t1", 95L)));
        // Two saves for t1 leave one row, and it holds the later value, 95 rather than 30.
        assertEquals(1, HomeWorkTimeDBUtils.queryAllTaskTime(time("t1", null)).size());
        assertEquals(95L, HomeWorkTimeDBUtils.queryTaskTime(time("t1", null)).getTimer());
    }

    @Test
    public void upgradeKeepsStoredAnswers() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses its own database file, so the upgrade does not touch the store that GreenDao.init
        // opened in the other test.
        MyOpenHelper helper = new MyOpenHelper(context, "uteach-upgrade.db", null);
        Database db = helper.getWritableDb();
        DaoSession session = new DaoMaster(db).newSession();
        session.getHomeworkTopicEntityDao().insert(topic("t1", "q1", "A"));

        // Runs the version 1 to 2 migration on the open database, as Android would on a version
        // bump; the row inserted above must survive it.
        helper.onUpgrade(db, 1, 2);

        // A new DaoMaster over the same database reads the table as it stands after the upgrade.
        DaoSession after = new DaoMaster(db).newSession();
        HomeworkTopicEntity kept = after.getHomeworkTopicEntityDao().loadAll().get(0);
        assertEquals("A", kept.getResult());
        assertEquals("q1", kept.getQuesId());
        helper.close();
    }
}
