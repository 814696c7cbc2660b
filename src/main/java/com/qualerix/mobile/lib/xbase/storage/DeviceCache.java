/*
 * Keeps two kinds of per-user device state. The device list is stored as JSON in a
 * SharedPreferences file per suffix, under "deviceList_" plus the current user id. The selected
 * device is stored as a SelectDevice row in the database reached through DatabaseHolder. Every
 * method reads the user id from RKAccountManager at call time, so results follow the active
 * account. Instance methods handle the list; static methods handle the selection row, with
 * saveSelectedDevice building the row, saveSelectDevice inserting or updating it, and
 * getSelectedDeviceId reading the user's first row.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.misc.JsonUtils;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.DaoSession;
import com.qualerix.mobile.lib.database.SelectDeviceDao;
import com.qualerix.mobile.lib.database.entity.SelectDevice;
import com.qualerix.mobile.lib.entity.bean.device.RKDevice;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.device.DeviceManager;

import java.util.List;

/**
 * 设备缓存类
 */
public class DeviceCache {

    private static final String deviceListNameFormat = "device_list%s";

    /**
     * Example key: user id "42" gives "deviceList_42".
     */
    private static final String deviceListKeyPrefix = "deviceList_";

    private static volatile DeviceCache instance;

    private SharedPreferences preferences;

    public static DeviceCache getInstance() {
        if (null == instance) {
            synchronized (DeviceCache.class) {
                if (null == instance) {
                    instance = new DeviceCache();
                }
            }
        }
        return instance;
    }

    private DeviceCache() {
        if (null == preferences) {
            // File name is "device_list" plus the suffix; mode 0 is private.
            preferences = LibInitializer.getInstance().getApplication()
                    .getSharedPreferences(String.format(deviceListNameFormat, PreferenceHelper.getInstance().getEnvSuffix()), 0);
        }
    }

    public final boolean saveDevices(List<RKDevice> devices) {
        // An empty or null list removes only the current user's list and returns whether the
        // removal was written.
        if (CollectionUtils.isEmpty(devices)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(deviceListKeyPrefix + RKAccountManager.getInstance().getUserId());
            return editor.commit();
        }
        String deviceListJson = JsonUtils.toJson(devices, RKDevice.class);
        String userId = RKAccountManager.getInstance().getUserId();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(deviceListKeyPrefix + userId, deviceListJson);
        return editor.commit();
    }

    public final List<RKDevice> loadDevices() {
        String userId = RKAccountManager.getInstance().getUserId();
        // When no list is stored for the user, the empty string is handed to the parser.
        List<RKDevice> devices = JsonUtils.fromJsonList(
                preferences.getString(deviceListKeyPrefix + userId, ""), RKDevice.class);
        if (CollectionUtils.isNotEmpty(devices)) {
            for (RKDevice device : devices) {
                // Every loaded device is marked "offline" and has its type refilled by
                // DeviceManager, so a cached device starts as offline until something else sets
                // its state.
                device.setState("offline");
                DeviceManager.getInstance().fillDeviceType(device);
            }
        }
        return devices;
    }

    private boolean hasDevices() {
        String userId = RKAccountManager.getInstance().getUserId();
        String keyString = "Empty";
        // "Empty" is the default returned when the user has no entry, so the result is false when
        // nothing was saved. It is also false after an empty save, because saveDevices removes the
        // key.
        return !keyString.equals(preferences.getString(deviceListKeyPrefix + userId, keyString));
    }

    private boolean clearDevices() {
        SharedPreferences.Editor editor = preferences.edit();
        // clear removes every key in this file, which drops the lists of all users, not only the
        // current one.
        editor.clear();
        return editor.commit();
    }

    public static String getSelectedDeviceId() {
        String user = RKAccountManager.getInstance().getUserId();
        // With no user id, the method returns "" without touching the database.
        if (TextUtils.isEmpty(user)) {
            return "";
        }
        List<SelectDevice> list = querySelectDevices(user);
        SelectDevice selectDevice = null;
        // querySelectDevices returns null when the session or DAO is missing, and that case is
        // handled like having no rows; only the first row is used.
        if (list != null && !list.isEmpty()) {
            selectDevice = list.get(0);
        }
        if (selectDevice == null) {
            return "";
        }
        return selectDevice.getDeviceId();
    }

    public static void saveSelectedDevice(@NonNull RKDevice selectDevice) {
        // Builds the row from the current user id, the device's rokiId and its nick. The primary
        // key is left unset so saveSelectDevice can choose between insert and update.
        SelectDevice localDevice = SelectDevice.builder()
                .user(RKAccountManager.getInstance().getUserId())
                .deviceId(selectDevice.getRokiId())
                .qualerixNick(selectDevice.getQualerixNick()).build();
        saveSelectDevice(localDevice);
    }

    private static void saveSelectDevice(@NonNull SelectDevice selectDevice) {
        // Both user and device id must be non-empty; otherwise nothing is stored.
        if (TextUtils.isEmpty(selectDevice.getUser()) || TextUtils.isEmpty(selectDevice.getDeviceId())) {
            Logger.e("selectDevice info is empty do nothing");
            return;
        }
        DaoSession daoSession = DatabaseHolder.getInstance().getDaoSession();
        if (daoSession == null) {
            Logger.e("daoSession == null do nothing");
            return;
        }
        SelectDeviceDao dao = daoSession.getSelectDeviceDao();
        if (dao == null) {
            Logger.e("selectDeviceDao == null do nothing");
            return;
        }
        // Looks up existing rows for this user so a new selection replaces the old one instead of
        // adding a second row.
        List<SelectDevice> list = dao.queryBuilder().where(SelectDeviceDao.Properties.User.eq(selectDevice.getUser())).build().list();
        if (list == null || list.isEmpty()) {
            Logger.i("selectDeviceDao do insert device id=" + selectDevice.getDeviceId() + " user=" + selectDevice.getUser());
            dao.insert(selectDevice);
        } else {
            Logger.i("selectDeviceDao do update device id=" + selectDevice.getDeviceId() + " user=" + selectDevice.getUser());
            // Copying the first existing row's primary key makes update overwrite that row; for
            // example, the row with id 7 for user "42" takes the new device id.
            selectDevice.setId(list.get(0).getId());
            dao.update(selectDevice);
        }
    }

    public static void deleteSelectDevices() {
        DaoSession daoSession = DatabaseHolder.getInstance().getDaoSession();
        if (daoSession == null) {
            Logger.e("daoSession == null do nothing");
            return;
        }
        SelectDeviceDao dao = daoSession.getSelectDeviceDao();
        if (dao == null) {
            Logger.e("selectDeviceDao == null do nothing");
            return;
        }
        // Only the current user's rows are selected; other users' selections stay.
        List<SelectDevice> list = dao.queryBuilder().where(SelectDeviceDao.Properties.User
                .eq(RKAccountManager.getInstance().getUserId())).build().list();
        if (CollectionUtils.isEmpty(list))
            return;

        // Deletes every row found for the user, including any extra rows beyond the first.
        for (SelectDevice selectDevice : list) {
            Logger.i("Stat to delete the device id: " + selectDevice.getDeviceId()
                    + "; user: " + selectDevice.getUser());
            dao.delete(selectDevice);
        }
    }

    /**
     * Returns the user's first row, or null when the session or DAO is missing, the result is
     * empty, or the first element is null.
     */
    private static SelectDevice findSelectDevice(@NonNull String user) {
        DaoSession daoSession = DatabaseHolder.getInstance().getDaoSession();
        List<SelectDevice> list = null;
        if (daoSession == null) {
            Logger.e("daoSession == null do nothing");
        } else {
            SelectDeviceDao dao = daoSession.getSelectDeviceDao();
            if (dao != null) {
                list = dao.queryBuilder().where(SelectDeviceDao.Properties.User.eq(user)).build().list();
            } else {
                Logger.e("selectDeviceDao == null do nothing");
            }
        }

        if (list != null && !list.isEmpty() && list.get(0) != null) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Returns null when the session or DAO is missing; otherwise returns the query list as is,
     * which may be empty.
     */
    private static List<SelectDevice> querySelectDevices(@NonNull String user) {
        DaoSession daoSession = DatabaseHolder.getInstance().getDaoSession();
        if (daoSession == null) {
            Logger.e("daoSession == null do nothing");
            return null;
        }
        SelectDeviceDao dao = daoSession.getSelectDeviceDao();
        if (dao == null) {
            Logger.e("selectDeviceDao == null do nothing");
            return null;
        }
        List<SelectDevice> list = dao.queryBuilder().where(SelectDeviceDao.Properties.User.eq(user)).build().list();

        return list;
    }
}
