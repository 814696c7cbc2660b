/*
 * Builds and caches one greenDAO database stack per instance: a helper opens the named database, a
 * DaoMaster wraps it in encrypted or plain form, and a DaoSession is created from that master.
 * Each getter creates its piece lazily under a lock on the class, and the session getter pulls in
 * the master, which pulls in the helper. The constructor calls getDaoSession, so the database is
 * opened when the manager is built. closeDataBase drops all three pieces, so a later getDaoSession
 * call rebuilds the chain from scratch.
 */
package com.alrirel.microschoolparent.db.greendao.db;

import android.content.Context;

import com.alrirel.microschoolparent.db.greendao.dao.DaoMaster;
import com.alrirel.microschoolparent.db.greendao.dao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 管理数据库的管理者
 */
public class DaoManager {
    // 内部的回话
    private DaoSession mDaoSession;
    // sql的登陆的辅助项
    private DaoMaster mDaoMaster;

    private Context mContext;
    private String mDbName;
    private MyOpenHelper mHelper;
    private boolean encrypted;

    DaoManager(Context context, String dbName, boolean encrypted) {
        mContext = context;
        mDbName = dbName;
        this.encrypted = encrypted;
        // Builds helper, master and session right away, so an error opening the database is thrown
        // from this constructor.
        getDaoSession();
    }


    /**
     * The QueryBuilder flags are static, so this switches SQL logging for every greenDAO query in
     * the process, not only for this manager.
     */
    public void setDebug(boolean flag) {
        // 打开或关闭sql语句及参数的日志
        QueryBuilder.LOG_SQL = flag;
        QueryBuilder.LOG_VALUES = flag;
    }

    /**
     * 获取可读数据库
     */
    public DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            // All three getters lock the same class monitor; nesting is allowed because Java
            // monitors are reentrant.
            synchronized (DaoManager.class) {
                if (mDaoMaster == null) {
                    // The encrypted flag is read only when the master is first built; changing it
                    // later has no effect until the database is closed.
                    if (encrypted) {
                        mDaoMaster = new DaoMaster(getOpenHelper().getEncryptedReadableDb(mDbName));//加密
                    } else {
                        mDaoMaster = new DaoMaster(getOpenHelper().getReadableDatabase());
                    }
                }
            }
        }
        return mDaoMaster;
    }

    /**
     * 获取MyOpenHelper，数据库的信息
     */
    private MyOpenHelper getOpenHelper() {
        if (mHelper == null) {
            synchronized (DaoManager.class) {
                if (mHelper == null) {
                    mHelper = new MyOpenHelper(mContext, mDbName, null);
                }
            }
        }
        return mHelper;
    }

    /**
     * 获取sql的回话,管理对象实例，数据库持久化等多中功能
     */
    public DaoSession getDaoSession() {
        if (mDaoSession == null) {
            synchronized (DaoManager.class) {
                if (mDaoSession == null) {
                    mDaoSession = getDaoMaster().newSession();
                }
            }
        }
        return mDaoSession;
    }

    /**
     * 关闭数据库
     */
    public void closeDataBase() {
        // Closes the helper first, then clears the session and drops the master, leaving every
        // field null.
        closeHelper();
        closeDaoSession();
        mDaoMaster = null;
    }

    private void closeDaoSession() {
        if (mDaoSession != null) {
            // clear() empties the session's cache of loaded entities before the reference is
            // dropped.
            mDaoSession.clear();
            mDaoSession = null;
        }
    }

    private void closeHelper() {
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }
}
