/*
 * Opens the app's SQLite database through MigrationHelper and keeps a single DaoSession for DAO
 * access. The session lives in a static field that only the private constructor fills, so
 * getDaoSession returns null until getInstance has run once. Callers such as DeviceCache call
 * getInstance().getDaoSession() in sequence to keep that order.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.database.sqlite.SQLiteDatabase;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.DaoMaster;
import com.qualerix.mobile.lib.database.DaoSession;
import com.qualerix.mobile.lib.database.MigrationHelper;

/**
 * 数据库持有类
 */
class DatabaseHolder {

    /**
     * The database file is named per suffix, for example "qualerix" plus the suffix plus ".db".
     */
    private static final String databaseNameFormat = "qualerix%s.db";

    private static volatile DatabaseHolder instance;

    private static DaoSession daoSession;

    private DatabaseHolder() {
        Logger.d("Init the DBHelper");
        initDatabase();
    }

    public static DatabaseHolder getInstance() {
        if (null == instance) {
            synchronized (DatabaseHolder.class) {
                if (null == instance) {
                    instance = new DatabaseHolder();
                }
            }
        }
        return instance;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    private static void initDatabase() {
        Logger.d("Init the default database.");
        Logger.d("The is MigrationHelper ");
        MigrationHelper helper = new MigrationHelper(LibInitializer.getInstance().getApplication()
                , String.format(databaseNameFormat, PreferenceHelper.getInstance().getEnvSuffix()), null);
        // Opens, or creates, the database file named "qualerix" plus the suffix plus ".db" before
        // DaoMaster wraps it; this runs once per process.
        SQLiteDatabase database = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }
}
