/*
 * Opens the named database through greenDAO's generated OpenHelper, and runs MigrationHelper to
 * keep existing data when the schema version rises.
 */
package com.alrirel.microschoolparent.db.greendao.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.alrirel.microschoolparent.db.greendao.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // 版本升级时迁移已有数据
        if (oldVersion < newVersion) {
            // An equal or lower version does nothing here.
            MigrationHelper.getInstance().migrate(db);
        }
    }
}
