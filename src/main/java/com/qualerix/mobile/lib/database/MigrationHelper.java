/*
 * Upgrades the database, via onUpgrade, while keeping each listed table's rows. It first renames
 * every listed table that exists to a _TEMP name, then recreates the schema. For each table that
 * had a _TEMP copy, it copies the shared columns back and drops the copy. tableName, exists and
 * columns are the read-only helpers that these steps rely on. The rename must happen before the
 * schema is recreated, or the old table would block the new one.
 */
package com.qualerix.mobile.lib.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.qualerix.mobile.lib.base.util.Logger;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Opens the database and, on a schema upgrade, keeps the rows: each table is renamed aside, made
 * again in its new form, and given back the columns that both forms share.
 */
public class MigrationHelper extends DaoMaster.OpenHelper {

    /**
     * Only these DAOs' tables are migrated. The table of a DAO left out of this list is never
     * renamed, so it keeps its old form.
     */
    private static final List<Class<? extends AbstractDao<?, ?>>> DAOS =
            Arrays.<Class<? extends AbstractDao<?, ?>>>asList(CardInfoDao.class, SelectDeviceDao.class, UserDao.class);

    public MigrationHelper(Context context, String name, CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Logger.i("Migrate the database from ", oldVersion, " to ", newVersion);
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> dao : DAOS) {
            tables.add(tableName(dao));
        }
        for (String table : tables) {
            // A table new in this version has nothing to rename, so it is only created below.
            if (exists(db, table)) {
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + table + "_TEMP\"");
            }
        }
        // The true flag asks that only missing tables be created, and at this point every renamed
        // table is missing.
        DaoMaster.createAllTables(db, true);
        for (String table : tables) {
            // Tables that did not exist before the upgrade have no _TEMP copy and are left empty.
            if (exists(db, table + "_TEMP")) {
                List<String> kept = columns(db, table + "_TEMP", false);
                // kept holds the columns found in both forms, in the old table's order. For
                // example, old (A,B,C) and new (A,C,D) give [A,C], so B's data is dropped.
                kept.retainAll(columns(db, table, false));
                StringBuilder into = new StringBuilder();
                StringBuilder values = new StringBuilder();
                for (String column : kept) {
                    into.append(",\"").append(column).append('"');
                    // Each kept column is selected under its own name, so values move column by
                    // column by name, not by position.
                    values.append(",\"").append(column).append('"');
                }
                // A new column that may not be null starts at 0 in the kept rows.
                for (String column : columns(db, table, true)) {
                    if (!kept.contains(column)) {
                        into.append(",\"").append(column).append('"');
                        // Continuing the example, if D is NOT NULL, the statement becomes INSERT
                        // (A,C,D) SELECT A,C,0, and a nullable new column is left out and stays
                        // null.
                        values.append(",0");
                    }
                }
                // substring(1) drops the leading comma that each appended column brings.
                db.execSQL("INSERT INTO \"" + table + "\" (" + into.substring(1) + ") SELECT "
                        + values.substring(1) + " FROM \"" + table + "_TEMP\"");
                // The copy is dropped only after its rows are copied into the new table.
                db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
            }
        }
    }

    private static String tableName(Class<? extends AbstractDao<?, ?>> dao) {
        try {
            // Reads the DAO class's public static TABLENAME field (get(null) because the field is
            // static). A DAO without that field makes the upgrade fail with IllegalStateException.
            return (String) dao.getField("TABLENAME").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean exists(Database db, String table) {
        // The name is bound as a query argument, and the table exists exactly when sqlite_master
        // returns a row.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst();
        } finally {
            // The cursor is closed on every path, including when moveToFirst throws.
            cursor.close();
        }
    }

    /**
     * The table's columns, or only those that may not be null.
     */
    private static List<String> columns(Database db, String table, boolean notNullOnly) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
        try {
            while (cursor.moveToNext()) {
                // notnull is 1 for a column declared NOT NULL. With notNullOnly false, every
                // column is taken.
                if (!notNullOnly || cursor.getInt(cursor.getColumnIndex("notnull")) == 1) {
                    columns.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
        } finally {
            cursor.close();
        }
        return columns;
    }
}
