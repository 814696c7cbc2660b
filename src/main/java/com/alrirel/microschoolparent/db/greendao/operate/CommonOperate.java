/*
 * Base for per-entity operations. Subclasses supply the DAO from the session taken at
 * construction, and each write catches exceptions and reports failure as false. Null input, or an
 * empty list, returns false before the DAO is used. query and queryAll print the stack trace and
 * return null on failure, while queryById lets exceptions through.
 */
package com.alrirel.microschoolparent.db.greendao.operate;

import com.alrirel.microschoolparent.db.greendao.dao.DaoSession;
import com.alrirel.microschoolparent.db.greendao.db.DaoManager;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public abstract class CommonOperate<D extends AbstractDao, T> {

    /**
     * Stays null when the manager given is null; with the subclasses shown, writes then return
     * false because the exception from getDao is caught.
     */
    DaoSession mDaoSession;

    CommonOperate(DaoManager daoManager){
        if (daoManager != null) {
            mDaoSession = daoManager.getDaoSession();
        }
    }

    /**
     * Called on every operation and never cached, so each call reads the session field again.
     */
    public abstract D getDao();

    /**
     * 增加一条数据
     */
    public boolean insert(T data) {
        if (data == null) return false;
        try {
            long insertResult = getDao().insert(data);
            // insert returns the new row id; for example, id 5 gives true, and -1 gives false.
            if (insertResult != -1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 增加多条数据
     */
    public boolean insertMult(List<T> datas) {
        // An empty list returns false even though nothing failed.
        if (datas == null || datas.isEmpty())  return false;
        try {
            // insertInTx runs every insert in one greenDAO transaction.
            getDao().insertInTx(datas);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 删除一条数据
     */
    public boolean delete(T data) {
        if (data == null) {
            return false;
        }
        try {
            // greenDAO deletes by the entity's key.
            getDao().delete(data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 删除多条数据
     */
    public boolean deleteMult(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return false;
        }
        try {
            getDao().deleteInTx(datas);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 删除所有数据
     */
    public boolean deleteAll() {
        try {
            getDao().deleteAll();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 更新一条数据
     */
    public boolean update(T data) {
        if (data == null) {
            return false;
        }
        try {
            getDao().update(data);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 更新多条数据
     */
    public boolean updateMult(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return false;
        }
        try {
            getDao().updateInTx(datas);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 根据ID查询
     */
    public T queryById(long id) {
        // loadByRowId searches by SQLite rowid and returns null when no row matches; nothing is
        // caught here.
        return (T) getDao().loadByRowId(id);
    }

    /**
     * 根据语句查询
     */
    public List<T> query(String rawQuery, String... arguments) {
        try {
            // greenDAO appends rawQuery to its generated SELECT and binds arguments to the ?
            // marks, as in query("WHERE USER_ID = ?", "7").
            return getDao().queryRaw(rawQuery, arguments);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 查询所有记录
     */
    public List<T> queryAll() {
        try {
            // Null here means the load failed, while an empty list means the table has no rows.
            return getDao().loadAll();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
