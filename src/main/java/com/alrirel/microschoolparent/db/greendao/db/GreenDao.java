/*
 * Static entry point to the database layer. init builds one DaoManager from the application
 * context. The two operate getters then hand out shared, lazily created operate objects bound to
 * that manager. Until init has run, both getters return null and setDebug and close do nothing.
 */
package com.alrirel.microschoolparent.db.greendao.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.alrirel.microschoolparent.db.greendao.operate.HomeWorkTimeOperate;
import com.alrirel.microschoolparent.db.greendao.operate.HomeworkTopicOperate;

public class GreenDao {

    /**
     * The static manager holds a Context, but init passes it only the application context.
     */
    @SuppressLint("StaticFieldLeak")
    private static DaoManager daoManager;
    private static HomeworkTopicOperate mStudentDbOpe;
    private static HomeWorkTimeOperate mHomeWorkTimeDbOpe;
    
    /**
     * 初始化数据库
     */
    public static void init(Context context, String dbName, boolean encrypted) {
        // A null or empty name is rejected with IllegalArgumentException before any database is
        // touched.
        if (TextUtils.isEmpty(dbName)) {
            throw new IllegalArgumentException("dbName is null");
        }
        // Calling init again replaces the manager, but operate objects created earlier keep the
        // session they took from the old one.
        daoManager = new DaoManager(context.getApplicationContext(),dbName, encrypted);
    }

    /**
     * 是否打印sql log
     */
    public static void setDebug(boolean flag) {
        if (daoManager != null) {
            daoManager.setDebug(flag);
        }
    }

    /**
     * 关闭数据库
     */
    public void close() {
        if (daoManager != null) {
            // Only the database is closed; the manager stays, and its next getDaoSession call
            // reopens it.
            daoManager.closeDataBase();
        }
    }

    public static HomeworkTopicOperate getHomeworkTopicOperate(){
        if (daoManager == null) return null;
        // Checked twice, outside and inside the lock, so concurrent first calls create one shared
        // instance.
        if (mStudentDbOpe == null) {
            synchronized (GreenDao.class) {
                if (mStudentDbOpe == null) {
                    mStudentDbOpe = new HomeworkTopicOperate(daoManager);
                }
            }
        }
        return mStudentDbOpe;
    }

    public static HomeWorkTimeOperate getHomeworkTimeOperate(){
        if (daoManager == null) return null;
        if (mHomeWorkTimeDbOpe == null) {
            synchronized (GreenDao.class) {
                if (mHomeWorkTimeDbOpe == null) {
                    mHomeWorkTimeDbOpe = new HomeWorkTimeOperate(daoManager);
                }
            }
        }
        return mHomeWorkTimeDbOpe;
    }
}
