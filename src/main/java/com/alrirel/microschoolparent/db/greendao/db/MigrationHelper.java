/*
 * Rebuilds the tables of the listed DAOs in a fixed order while keeping their rows. A DaoConfig is
 * built per DAO before anything changes, and copies are made only for tables that already exist.
 * Both tables are then dropped and created through DaoMaster, and each copy is read back column by
 * column and dropped.
 */
package com.alrirel.microschoolparent.db.greendao.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.alrirel.microschoolparent.db.greendao.dao.DaoMaster;
import com.alrirel.microschoolparent.db.greendao.dao.HomeWorkTimeEntityDao;
import com.alrirel.microschoolparent.db.greendao.dao.HomeworkTopicEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Upgrades the schema and keeps the rows: each table is copied to a temporary table, all tables
 * are created anew, and the columns that the old and the new table share are copied back.
 */
public class MigrationHelper {
    private static final String TEMP = "_TEMP";
    /**
     * Only the tables of the DAOs listed here are copied and restored.
     */
    private static final List<Class<? extends AbstractDao<?, ?>>> DAOS = Arrays.<Class<? extends AbstractDao<?, ?>>>asList(
            HomeworkTopicEntityDao.class, HomeWorkTimeEntityDao.class);
    private static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    public void migrate(Database db) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> dao : DAOS) {
            // DaoConfig reads each table's name and column list from the DAO class's TABLENAME and
            // Properties.
            configs.add(new DaoConfig(db, dao));
        }
        for (DaoConfig config : configs) {
            if (tableExists(db, config.tablename)) {
                // Dropping a leftover copy first lets CREATE TABLE AS succeed if an earlier run
                // stopped before its final drop.
                db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + TEMP + "\"");
                db.execSQL("CREATE TABLE \"" + config.tablename + TEMP + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            }
        }
        DaoMaster.dropAllTables(db, true);
        DaoMaster.createAllTables(db, false);
        for (DaoConfig config : configs) {
            String temp = config.tablename + TEMP;
            // No copy means the table did not exist before, so the new table starts empty.
            if (!tableExists(db, temp)) {
                continue;
            }
            List<String> oldColumns = columns(db, temp);
            List<String> kept = new ArrayList<>();
            // Example: the copy has _id, USER_ID and TIMER, and the new columns are _id, USER_ID,
            // STUDENT_ID, TASK_ID and TIMER. Then kept is "_id","USER_ID","TIMER", and STUDENT_ID
            // and TASK_ID come back NULL.
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    kept.add("\"" + column + "\"");
                }
            }
            // With no shared column there is nothing to insert, and the copy is dropped with its
            // rows.
            if (!kept.isEmpty()) {
                String list = TextUtils.join(",", kept);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            // Counts sqlite_master entries of type table with that name; an empty cursor also
            // counts as absent.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows, but the cursor still reports the table's column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}
