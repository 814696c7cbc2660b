/*
 * Converts HomeworkTopicEntity objects to rows of HOMEWORK_TOPIC_ENTITY and back for greenDAO's
 * AbstractDao, which calls these hooks from its insert, load, update and query paths. The column
 * order _id, USER_ID, STUDENT_ID, TASK_ID, QUES_ID, QUES_TYPE, RESULT is shared by Properties,
 * createTable, the bind indexes and the cursor offsets. Changing one without the others misplaces
 * values. The generated id goes back into the entity after each insert.
 */
package com.alrirel.microschoolparent.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alrirel.microschoolparent.db.greendao.entity.HomeworkTopicEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOMEWORK_TOPIC_ENTITY".
 */
public class HomeworkTopicEntityDao extends AbstractDao<HomeworkTopicEntity, Long> {

    public static final String TABLENAME = "HOMEWORK_TOPIC_ENTITY";

    /**
     * Properties of entity HomeworkTopicEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The index here must match the column position. For example, Result has index 6, so
         * bindValues binds it at 7 and readEntity reads offset + 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property StudentId = new Property(2, String.class, "studentId", false, "STUDENT_ID");
        public final static Property TaskId = new Property(3, String.class, "taskId", false, "TASK_ID");
        public final static Property QuesId = new Property(4, String.class, "quesId", false, "QUES_ID");
        public final static Property QuesType = new Property(5, int.class, "quesType", false, "QUES_TYPE");
        public final static Property Result = new Property(6, String.class, "result", false, "RESULT");
    }


    public HomeworkTopicEntityDao(DaoConfig config) {
        super(config);
    }

    public HomeworkTopicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes CREATE TABLE fail if the table already exists; "IF NOT EXISTS
        // " makes it do nothing instead.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOMEWORK_TOPIC_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"STUDENT_ID\" TEXT," + // 2: studentId
                "\"TASK_ID\" TEXT," + // 3: taskId
                "\"QUES_ID\" TEXT," + // 4: quesId
                "\"QUES_TYPE\" INTEGER NOT NULL," + // 5: quesType
                "\"RESULT\" TEXT );"); // 6: result
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists decides whether dropping a missing table is an error or a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOMEWORK_TOPIC_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings resets all seven parameters to NULL, so the null checks below only have to
     * skip fields; a skipped field is stored as NULL. A null id is left unbound, so the
     * AUTOINCREMENT key assigns the row id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeworkTopicEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(3, studentId);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(4, taskId);
        }

        String quesId = entity.getQuesId();
        if (quesId != null) {
            stmt.bindString(5, quesId);
        }
        // quesType is bound without a check; it is an int and cannot be null, and bindLong widens
        // it.
        stmt.bindLong(6, entity.getQuesType());

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(7, result);
        }
    }

    /**
     * Android SQLiteStatement twin of the overload above; both must bind the same values at the
     * same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeworkTopicEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String studentId = entity.getStudentId();
        if (studentId != null) {
            stmt.bindString(3, studentId);
        }

        String taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindString(4, taskId);
        }

        String quesId = entity.getQuesId();
        if (quesId != null) {
            stmt.bindString(5, quesId);
        }
        stmt.bindLong(6, entity.getQuesType());

        String result = entity.getResult();
        if (result != null) {
            stmt.bindString(7, result);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL, so a row without a key is not mistaken for key
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HomeworkTopicEntity readEntity(Cursor cursor, int offset) {
        // quesType is read with getInt without an isNull check, relying on the NOT NULL column;
        // every other column maps NULL to null.
        HomeworkTopicEntity entity = new HomeworkTopicEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // studentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // taskId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // quesId
            cursor.getInt(offset + 5), // quesType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // result
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity, so no value from its previous state survives
     * the read.
     */
    @Override
    public void readEntity(Cursor cursor, HomeworkTopicEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStudentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuesId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setQuesType(cursor.getInt(offset + 5));
        entity.setResult(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }

    /**
     * Writes the row id SQLite produced back into the entity and returns it as the key the base
     * class uses.
     */
    @Override
    protected final Long updateKeyAfterInsert(HomeworkTopicEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public Long getKey(HomeworkTopicEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Calls getId directly, so the entity must not be null.
     */
    @Override
    public boolean hasKey(HomeworkTopicEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
