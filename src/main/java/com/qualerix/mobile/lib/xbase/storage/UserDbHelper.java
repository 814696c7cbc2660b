/*
 * Stores the signed-in account in the User table, fetching a DaoSession from DatabaseHolder on
 * every DB call. insertUser wipes the table before inserting, and the getters read the first row
 * returned. Each DB method backs out with false, null or nothing when the session or DAO is
 * missing. The class also exposes the bundled country list by reading the country.json asset
 * through ConfigFileStore.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.support.annotation.NonNull;

import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.DaoSession;
import com.qualerix.mobile.lib.database.UserDao;
import com.qualerix.mobile.lib.database.entity.User;

import java.util.List;

/**
 * User 相关的DB 操作
 */
final class UserDbHelper {

    /**
     * Asset name read by readCountryJson; readAssetFile goes straight to assets, so no
     * private-storage copy is consulted.
     */
    private static final String COUNTRY_FILE_NAME = "country.json";

    private UserDbHelper() {

    }

    /**
     * 添加用户
     * 此方法是同步方法，请从子线程中调用
     *
     * @param user 用户
     * @return 是否成功
     */
    private static boolean insertUser(@NonNull User user) {

        // 检查 用户属性
        if (user.isInValid()) {
            Logger.w("insertUser2DB phoneNum or pwd is empty do nothing");
            return false;
        }

        Logger.d("insertUser2DB " +
                "UserName: " + user.getUserName() + " ," +
                "UserId: " + user.getUserId() + " ," +
                "ExpiresIn: " + user.getExpiresIn());
        // 获取 DaoSession
        DatabaseHolder.getInstance();
        DaoSession daoSession = DatabaseHolder.getDaoSession();
        if (daoSession == null) {
            Logger.w("insertUser2DB daoSession ==null do nothing");
            return false;
        }
        // 获取 UserDao
        UserDao userDao = daoSession.getUserDao();
        if (userDao == null) {
            Logger.w("insertUser2DB userDao ==null do nothing");
            return false;
        }
        // 清空数据
        userDao.deleteAll();
        // 插入用户信息
        userDao.insert(user);
        // By this point deleteAll has emptied the table, so the inserted user replaces any earlier
        // one rather than adding a second row.
        return true;
    }

    /**
     * Unlike insertUser, this leaves the table's rows in place. greenDAO's update writes by
     * primary key, so the passed user needs the key of an existing row.
     */
    private static boolean updateUser(@NonNull User user) {
        // 检查 用户属性
        if (user.isInValid()) {
            Logger.w("insertUser2DB phoneNum or pwd is empty do nothing");
            return false;
        }

        Logger.d("insertUser2DB " +
                "UserName: " + user.getUserName() + " ," +
                "UserId: " + user.getUserId() + " ," +
                "ExpiresIn: " + user.getExpiresIn());
        // 获取 DaoSession
        DatabaseHolder.getInstance();
        DaoSession daoSession = DatabaseHolder.getDaoSession();
        if (daoSession == null) {
            Logger.w("insertUser2DB daoSession ==null do nothing");
            return false;
        }
        // 获取 UserDao
        UserDao userDao = daoSession.getUserDao();
        if (userDao == null) {
            Logger.w("insertUser2DB userDao ==null do nothing");
            return false;
        }
        // 更新用户信息
        userDao.update(user);
        return true;
    }

    /**
     * 清空所有的 用户
     * 此方法是同步方法，请从子线程中调用
     */
    private static void clearAllUsers() {
        Logger.d("Start to clear user DB.");
        DatabaseHolder.getInstance();
        DaoSession daoSession = DatabaseHolder.getDaoSession();
        if (daoSession == null) {
            Logger.w("insertUser2DB daoSession ==null do nothing");
            return;
        }
        // 获取 UserDao
        UserDao userDao = daoSession.getUserDao();
        if (userDao == null) {
            Logger.w("insertUser2DB userDao ==null do nothing");
            return;
        }
        // Removes every row, so getCurrentUser returns null afterwards.
        userDao.deleteAll();
    }

    /**
     * 查询当前的用户
     * 此方法是同步方法，请从子线程中调用
     *
     * @return 当前的用户
     */
    private static User getCurrentUser() {
        DatabaseHolder.getInstance();
        DaoSession daoSession = DatabaseHolder.getDaoSession();
        if (daoSession == null) {
            Logger.w("AccountHelper getUserName daoSession == null do nothing");
            return null;
        }
        // 获取 UserDao
        UserDao userDao = daoSession.getUserDao();
        if (userDao == null) {
            Logger.w("AccountHelper getUserName  userDao == null do nothing");
            return null;
        }
        // Reads all rows with no ordering and takes the first. Because insertUser clears the table
        // first, that is normally the last inserted user.
        List<User> userList = userDao.queryBuilder().build().list();
        if (userList != null && !userList.isEmpty() && userList.get(0) != null) {
            User user = userList.get(0);
            Logger.d("AccountHelper userName: " + user.getUserName() + " ," + "userId: " + user.getUserId());
            return user;
        } else {
            Logger.w("AccountHelper userList is empty ");
            return null;
        }
    }

    /**
     * 清空用户的密码
     * 此方法是同步方法，请从子线程中调用
     *
     * @return 是否成功
     */
    private static boolean clearUserPassword() {
        Logger.i("clearUserInfo is called ");
        DatabaseHolder.getInstance();
        DaoSession daoSession = DatabaseHolder.getDaoSession();
        if (daoSession == null) {
            Logger.w("clearUserPwd daoSession ==null do nothing");
            return false;
        }
        UserDao userDao = daoSession.getUserDao();
        if (userDao == null) {
            Logger.w("clearUserPwd userDao ==null do nothing");
            return false;
        }
        List<User> userList = userDao.queryBuilder().build().list();
        // Only the first row is changed: the password and both tokens are blanked and the expiry
        // is set to 0, while the user name and id are kept.
        if (!CollectionUtils.isEmpty(userList) && userList.get(0) != null) {
            User user = userList.get(0);
            user.setPassWord("");
            user.setAccessToken("");
            user.setRefreshToken("");
            user.setExpiresIn(0L);
            userDao.update(user);
            Logger.d("clear pwd is success userName: " + user.getUserName() + " ," + "userId: " + user.getUserId() + " , userPwd:" + user.getPassWord());
            return true;
        } else {
            Logger.w("The user is empty.");
            return false;
        }
    }

    /**
     * 读取 country 列表的 json 串
     *
     * @return country 列表的 json 串
     */
    private static String readCountryJson() {
        // Reads only the bundled asset and returns an empty string if it cannot be opened or read.
        return ConfigFileStore.readAssetFile(COUNTRY_FILE_NAME);
    }
}
