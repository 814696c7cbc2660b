/*
 * Maps HomeWorkTimeEntity objects to rows of HOME_WORK_TIME_ENTITY and back for greenDAO's
 * AbstractDao, which drives insert, load and query through the hooks here. Properties fixes each
 * field's column index. createTable, both bindValues overloads and both readEntity overloads must
 * keep that same order: _id, USER_ID, STUDENT_ID, TASK_ID, TIMER. The Long key lives in the
 * entity's id field, which is filled from the row id after an insert.
 */
package com.alrirel.microschoolparent.db.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.alrirel.microschoolparent.db.greendao.entity.HomeWorkTimeEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOME_WORK_TIME_ENTITY".
 */
public class HomeWorkTimeEntityDao extends AbstractDao<HomeWorkTimeEntity, Long> {

    public static final String TABLENAME = "HOME_WORK_TIME_ENTITY";

    /**
     * Properties of entity HomeWorkTimeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: the index readEntity adds to its offset, and
         * one less than the bind index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property StudentId = new Property(2, String.class, "studentId", false, "STUDENT_ID");
        public final static Property TaskId = new Property(3, String.class, "taskId", false, "TASK_ID");
        public final static Property Timer = new Property(4, long.class, "timer", false, "TIMER");
    }


    public HomeWorkTimeEntityDao(DaoConfig config) {
        super(config);
    }

    public HomeWorkTimeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement leaves an existing table alone instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_WORK_TIME_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"STUDENT_ID\" TEXT," + // 2: studentId
                "\"TASK_ID\" TEXT," + // 3: taskId
                "\"TIMER\" INTEGER NOT NULL );"); // 4: timer
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_WORK_TIME_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds in column order with 1-based indexes, so Properties index n goes to bind index n + 1.
     * clearBindings runs first so that every skipped null field becomes SQL NULL rather than a
     * value left over from the previous entity; a null id therefore lets SQLite pick the key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HomeWorkTimeEntity entity) {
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
        // timer is a primitive and is always bound, which matches the NOT NULL column.
        stmt.bindLong(5, entity.getTimer());
    }

    /**
     * Same binding for Android's own statement type; the two overloads must stay alike, or rows
     * would differ by statement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HomeWorkTimeEntity entity) {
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
        stmt.bindLong(5, entity.getTimer());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; offset lets the row start later in a cursor that carries
        // other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HomeWorkTimeEntity readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull first, because getLong or getString on a NULL
        // does not give null; a missing id would otherwise come back as 0.
        HomeWorkTimeEntity entity = new HomeWorkTimeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // studentId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // taskId
            cursor.getLong(offset + 4) // timer
        );
        return entity;
    }

    /**
     * Refills an existing entity in place from the cursor, reading the same columns as the
     * constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, HomeWorkTimeEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStudentId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTaskId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimer(cursor.getLong(offset + 4));
     }

    /**
     * Receives the new SQLite row id after an insert; storing it in the entity makes hasKey true,
     * so the entity can be updated or deleted afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(HomeWorkTimeEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HomeWorkTimeEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null here, unlike getKey, which returns null for a null entity.
     */
    @Override
    public boolean hasKey(HomeWorkTimeEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
