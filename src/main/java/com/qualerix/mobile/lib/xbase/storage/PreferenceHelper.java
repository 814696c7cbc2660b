/*
 * Static entry point that groups the app's local storage: wifi passwords, push time and ROM type
 * go into KeyValueStore under fixed keys, media search and skill-guide calls are forwarded to
 * MediaSearchStore, user and card rows go through the DaoSession from DatabaseHolder, and JSON
 * text comes from ConfigFileStore. Each database method fetches the session and its DAO first and
 * returns after a warning log, or returns null, when either is missing. insertUser deletes all
 * user rows before inserting, and readers take the first row. Cards are tagged with the current
 * user id and paged by descending id, while getEnvSuffix keeps data of different server
 * environments apart.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;

import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.base.util.SystemUtils;
import com.qualerix.mobile.lib.database.CardInfoDao;
import com.qualerix.mobile.lib.database.DaoSession;
import com.qualerix.mobile.lib.database.UserDao;
import com.qualerix.mobile.lib.database.entity.CardInfo;
import com.qualerix.mobile.lib.database.entity.User;
import com.qualerix.mobile.lib.entity.bean.wifi.WifiBean;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.config.ConfigManager;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;

import java.util.List;

public class PreferenceHelper {


    /**
     * Keeps wifi entries apart from other keys in the shared key-value store; the SSID follows the
     * prefix directly.
     */
    private static final String WIFI_KEY_PREFIX = "qualerixWifi:";
    /**
     * Holds the last push time in milliseconds, written by saveSystemPushTime and removed by
     * removeSystemPush.
     */
    private static final String SYSTEM_PUSH_KEY = "systemPush";
    private static final String ROOM_TYPE_NAME_KEY = "systemRoomTypeName";


    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile PreferenceHelper instance = null;

    public static PreferenceHelper getInstance() {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Private and empty; every member is static, and within this class the instance only appears
     * in isNativeNovice and setNativeNovice.
     */
    private PreferenceHelper() {

    }

    public static DeviceCache getSettingsStore() {
        return DeviceCache.getInstance();
    }

    public static ConfigCache getConfigStore() {
        return ConfigCache.getInstance();
    }

    private static DeviceSettingsLoader getCacheStore() {
        return DeviceSettingsLoader.getInstance();
    }

    public static ContactCache getDeviceStore() {
        return ContactCache.getInstance();
    }

    //*******************   WIFI PWD   *****************
    public static boolean saveWifi(@NonNull WifiBean wifi) {
        // An empty SSID is refused, since the key would then be the bare prefix.
        if (TextUtils.isEmpty(wifi.getSsid()))
            return false;
        // For example SSID "Home" is stored under "qualerixWifi:Home".
        return putString(WIFI_KEY_PREFIX + wifi.getSsid(), wifi.getPwd());
    }

    public static String getWifiPwd(@NonNull String ssid) {
        // An SSID never saved gives an empty string, the same as a stored empty password.
        return getString(WIFI_KEY_PREFIX + ssid, "");
    }


    //*******************   MEDIA SEARCH   *****************

    /**
     * 保存 多媒体 搜索数据
     */
    private static boolean putMediaSearch(Pair<String, String> appInfoPair, String searchData) {
        // False without writing when no user is logged in; otherwise the result of the synchronous
        // commit.
        return MediaSearchStore.getInstance().saveMediaSearch(appInfoPair, searchData);
    }

    /**
     * 获取 多媒体 搜索数据
     */
    private static String getMediaSearchValue(Pair<String, String> appInfoPair) {
        return MediaSearchStore.getInstance().getMediaSearch(appInfoPair);
    }

    /**
     * 清空缓存的搜索
     */
    private static void clearMediaSearch() {
        // Wipes the whole media search file, including the skill-guide flags of every user.
        MediaSearchStore.getInstance().clearAll();
    }

    /**
     * 判断是否展示第一次语音技能默认说的引导
     *
     * @return true 显示 false 不显示
     */
    private static boolean isFirstSkillGuideShown(String domainName) {
        // True until finishFirstSkillGuideFor runs for the same user and id; false when the id or
        // the user id is empty.
        return MediaSearchStore.getInstance().isFirstSkillGuide(domainName);
    }

    /**
     * 第一次语音技能引导之后 关闭设置项
     */
    private static void finishFirstSkillGuideFor(String appId) {
        MediaSearchStore.getInstance().finishFirstSkillGuide(appId);
    }


    //*******************   SYSTEM PUSH TIME   *****************

    // 获取系统消息推送时间
    private static long getSystemPushTime() {
        // 0 means no push time was saved or it was removed by removeSystemPush.
        return getLong(SYSTEM_PUSH_KEY, 0L);
    }

    // 保存系统消息推送时间
    private static boolean saveSystemPushTime() {
        // Stores the moment of the call in milliseconds from System.currentTimeMillis.
        return putLong(SYSTEM_PUSH_KEY, System.currentTimeMillis());
    }

    // 保存 ROM 类型
    private static boolean saveRoomTypeName() {
        // Appending an empty string turns the ROM type into its text form before storing it.
        return putString(ROOM_TYPE_NAME_KEY, SystemUtils.getRomType() + "");
    }

    private static String getRoomTypeName() {
        return getString(ROOM_TYPE_NAME_KEY, "");
    }


    //*******************   KEY VALUE STORE   *****************

    /**
     * save string to kv
     */
    public static boolean putString(@NonNull String key, @NonNull String value) {
        return KeyValueStore.getInstance().putString(key, value);
    }

    private static String readString(@NonNull String key) {
        return KeyValueStore.getInstance().readString(key);
    }

    public static String getString(@NonNull String key, String defValue) {
        return KeyValueStore.getInstance().getString(key, defValue);
    }

    public static boolean putBoolean(@NonNull String key, boolean value) {
        return KeyValueStore.getInstance().putBoolean(key, value);
    }

    /**
     * get bool value from kv
     *
     * @param key default value is false
     * @return Value bool
     */
    public static boolean getBoolean(@NonNull String key) {
        // A missing key reads as false, so it looks the same to callers as a stored false.
        return KeyValueStore.getInstance().getBoolean(key, false);
    }

    public static boolean putInt(@NonNull String key, int value) {
        return KeyValueStore.getInstance().putInt(key, value);
    }

    public static int getInt(@NonNull String key) {
        return KeyValueStore.getInstance().getInt(key);
    }

    public static boolean putLong(@NonNull String key, long value) {
        return KeyValueStore.getInstance().putLong(key, value);
    }

    public static Long getLong(@NonNull String key, Long defValue) {
        return KeyValueStore.getInstance().getLong(key, defValue);
    }

    private static boolean putFloat(@NonNull String key, float value) {
        return KeyValueStore.getInstance().putFloat(key, value);
    }

    private static float getFloat(@NonNull String key, float defValue) {
        return KeyValueStore.getInstance().getFloat(key, defValue);
    }

    /**
     * Remove the key and the data
     *
     * @return isSuccess
     */
    public static boolean removeKey(@NonNull String key) {
        return KeyValueStore.getInstance().remove(key);
    }

    /**
     * Delete all the data in the key-value store!
     *
     * @return isSuccess
     */
    private static boolean clearPrefs() {
        // Clears the whole key-value store, so wifi passwords, push time and ROM type all go at
        // once, not only one feature's keys.
        return KeyValueStore.getInstance().clear();
    }


    //*******************   add tag to prevent data from environment confusion   *****************

    /**
     * get environment suffix
     */
    static String getEnvSuffix() {
        // Runs ConfigManager.getInstance before the environment is read; the returned instance is
        // not kept.
        ConfigManager.getInstance();
        String appEnv = ServerConfig.getAppEnv();
        String suffix = "";
        // Maps daily to _daily and sandBox to _sandBox; release and any other value, e.g. prod,
        // give an empty suffix, so release data uses unsuffixed names. Matching is exact and
        // case-sensitive, so Daily also gives an empty suffix.
        switch (appEnv) {
            case "daily":
                suffix = "_daily";
                break;
            case "sandBox":
                suffix = "_sandBox";
                break;
            case "release":
            default:
                suffix = "";
                break;
        }
        return suffix;
    }


    //*******************   User DB ACTIONS   *****************

    /**
     * 新增用户
     * 插入前会清空已有用户
     */
    public static void insertUser(@NonNull User user) {
        // Invalid users are skipped before the database is touched, so existing rows survive a
        // rejected insert.
        if (user.isInValid()) {
            Logger.w("insertUser2DB phoneNum or pwd is empty do nothing");
            return;
        }
        Logger.d("insertUser2DB" + " UserName: " + user.getUserName() + " ,UserId: " + user.getUserId() + " ,ExpiresIn: " + user.getExpiresIn());
        DaoSession daoSession = DatabaseHolder.getInstance().getDaoSession();
        if (daoSession == null) {
            Logger.w("insertUser2DB daoSession ==null do nothing");
            return;
        }
        UserDao userDao = daoSession.getUserDao();
        if (userDao == null) {
            Logger.w("insertUser2DB userDao ==null do nothing");
            return;
        }
        // Deleting first leaves only the new user in the table after this call, which
        // getCurrentUser and clearUserPassword rely on by reading the first row.
        userDao.deleteAll();
        userDao.insert(user);


    }

    /**
     * 更新用户
     */
    public static void updateUser(@NonNull User user) {
        if (user.isInValid()) {
            Logger.w("insertUser2DB phoneNum or pwd is empty do nothing");
            return;
        }
        Logger.d("insertUser2DB UserName: " + user.getUserName() + " ,UserId: " + user.getUserId() + " ,ExpiresIn: " + user.getExpiresIn());
        DaoSession daoSession = DatabaseHolder.getInstance().getDaoSession();
        if (daoSession == null) {
            Logger.w("insertUser2DB daoSession ==null do nothing");
            return;
        }
        UserDao userDao = daoSession.getUserDao();
        if (userDao == null) {
            Logger.w("insertUser2DB userDao ==null do nothing");
            return;
        }
        // Unlike insertUser this keeps other rows and only changes the stored row matching this
        // entity.
        userDao.update(user);
    }


    /**
     * 获取本地用户信息
     */
    public static User getCurrentUser() {
        DaoSession daoSession = DatabaseHolder.getInstance().getDaoSession();
        if (daoSession == null) {
            Logger.w("AccountHelper getUserName daoSession == null do nothing");
            return null;
        }
        UserDao userDao = daoSession.getUserDao();
        if (userDao == null) {
            Logger.w("AccountHelper getUserName  userDao == null do nothing");
            return null;
        }
        // All rows are loaded and the first is taken; after insertUser's delete-then-insert this
        // is the single stored user.
        List<User> userList = userDao.queryBuilder().build().list();
        // Null for a missing or empty list or a null first element, the same result as when the
        // database is not ready.
        if (userList == null || userList.isEmpty() || userList.get(0) == null) {
            Logger.w("AccountHelper userList is empty ");
            return null;
        }

        User user = userList.get(0);
        Logger.d("AccountHelper userName: " + user.getUserName() + " ,userId: " + user.getUserId());
        return user;
    }

    /**
     * 清除用户密码和token
     */
    public static void clearUserPassword() {
        Logger.i("clearUserInfo is called ");
        DaoSession daoSession = DatabaseHolder.getInstance().getDaoSession();
        if (daoSession == null) {
            Logger.w("clearUserPwd daoSession ==null do nothing");
            return;
        }
        UserDao userDao = daoSession.getUserDao();
        if (userDao == null) {
            Logger.w("clearUserPwd userDao ==null do nothing");
            return;
        }
        List<User> userList = userDao.queryBuilder().build().list();
        if (CollectionUtils.isEmpty(userList) || userList.get(0) == null) {
            Logger.w("The user is empty.");
            return;
        }
        User user = userList.get(0);
        // Credentials are blanked and the expiry set to 0 while name and id stay, so
        // getCurrentUser still returns this row afterwards.
        user.setPassWord("");
        user.setAccessToken("");
        user.setRefreshToken("");
        user.setExpiresIn(0L);
        userDao.update(user);
        Logger.d("clear pwd is success userName: " + user.getUserName() + " ,userId: " + user.getUserId() + " , userPwd:" + user.getPassWord());

    }

    /**
     * 清除用户DB
     */
    private static void clearUserDb() {
        Logger.d("Start to clear user DB.");
        DaoSession daoSession = DatabaseHolder.getInstance().getDaoSession();
        if (daoSession == null) {
            Logger.w("insertUser2DB daoSession ==null do nothing");
            return;
        }
        UserDao userDao = daoSession.getUserDao();
        if (userDao == null) {
            Logger.w("insertUser2DB userDao ==null do nothing");
            return;
        }
        // Removes every user row, after which getCurrentUser returns null.
        userDao.deleteAll();
    }

    //*******************   File Store   *****************

    /**
     * 获取country文件内容
     */
    private static String getCountryJson() {
        // Reads only from assets, with no local override as the scene sample has.
        return ConfigFileStore.readAssetFile("country.json");
    }

    private static final String SCENE_SAMPLE_FILE = "scene_sample_v2.json";

    /**
     * 获取典型情景，本地文件为空时从 assets 读取
     */
    private static String getSceneSampleJson() {
        Logger.d("Start to get: " + SCENE_SAMPLE_FILE);
        // A local copy takes precedence; an empty or missing one falls back to the bundled asset
        // of the same name.
        String local = ConfigFileStore.readLocalFile(SCENE_SAMPLE_FILE);
        if (TextUtils.isEmpty(local)) {
            local = ConfigFileStore.readAssetFile(SCENE_SAMPLE_FILE);
        }
        Logger.d(local);
        return local;
    }

    //*******************   卡片相关的 DB ACTIONS   *****************

    /**
     * 添加Card到指定的DB表中
     */
    public static void insertCard(@NonNull String cardJson, Long date) {
        Logger.d("Add the Card info to DB. cardJson: " + cardJson + "Date=" + date.toString());
        DaoSession daoSession = DatabaseHolder.getInstance().getDaoSession();
        if (daoSession == null) {
            Logger.w("daoSession is null do nothing.");
            return;
        }

        CardInfoDao cardInfoDao = daoSession.getCardInfoDao();
        if (cardInfoDao == null) {
            Logger.w("CardInfoDao is null do nothing.");
            return;
        }

        // A logged-in user is required because the user id is stored as the card's master id,
        // which queryCards filters on.
        String userId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            Logger.w("userId is null do nothing.");
            return;
        }

        // insert returns the new row id; a negative value is only logged and the method returns
        // nothing either way.
        Long resultId = cardInfoDao.insert(new CardInfo(userId, cardJson, date));
        if (resultId < 0) {
            Logger.w("Insert DB error.");
        }
    }

    /**
     * delete all cards at once
     */
    public static void deleteAllCards() {
        Logger.i("Start to delete all card.");
        DaoSession daoSession = DatabaseHolder.getInstance().getDaoSession();
        if (daoSession == null) {
            Logger.w("daoSession is null do nothing.");
            return;
        }

        CardInfoDao cardInfoDao = daoSession.getCardInfoDao();
        if (cardInfoDao == null) {
            Logger.w("CardInfoDao is null do nothing.");
            return;
        }
        // Deletes the cards of every user, not only the current one, since no master id filter is
        // applied.
        cardInfoDao.deleteAll();
    }

    private static boolean isNativeNovice() {
        String userId = RKAccountManager.getInstance().getUserId();
        // Key is the user id plus _NativeNovice, e.g. u1_NativeNovice; a null user id becomes
        // null_NativeNovice through string concatenation.
        String key = userId + "_NativeNovice";
        // getBoolean is static, so going through getInstance changes nothing; a missing key reads
        // as false.
        return PreferenceHelper.getInstance().getBoolean(key);
    }

    private static void setNativeNovice(boolean run) {
        String userId = RKAccountManager.getInstance().getUserId();
        String key = userId + "_NativeNovice";
        PreferenceHelper.getInstance().putBoolean(key, run);
    }

    /**
     * 查询当前用户 ID 小于 lastId 的数据，最多25条
     */
    private static List<CardInfo> queryCards(@IntRange(from = 0) long lastId) {
        Logger.d("Get Card data list. lastId: " + lastId);
        // Stays null on the early returns, so callers must handle null as well as an empty list.
        List<CardInfo> cardInfoList = null;

        DaoSession daoSession = DatabaseHolder.getInstance().getDaoSession();
        if (daoSession == null) {
            Logger.w("daoSession is null do nothing.");
            return cardInfoList;
        }

        CardInfoDao cardInfoDao = daoSession.getCardInfoDao();
        if (cardInfoDao == null) {
            Logger.w("CardInfoDao is null do nothing.");
            return cardInfoList;
        }

        // Only cards whose master id equals the current user are returned, matching the id
        // insertCard stores.
        String userId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(userId)) {
            Logger.w("masterId is null do nothing.");
            return cardInfoList;
        }

        // Sorting descending with a limit returns the highest ids below lastId. For example, with
        // lastId 100 and ids 1 to 99, this returns ids 99 down to 75.
        return cardInfoDao.queryBuilder().orderDesc(
                CardInfoDao.Properties.Id).limit(25).where(
                CardInfoDao.Properties.Id.lt(lastId),
                CardInfoDao.Properties.MasterId.eq(userId)).build().list();
    }


    private static boolean removeSystemPush() {
        // Afterwards getSystemPushTime reads its default 0 again.
        return KeyValueStore.getInstance().remove(SYSTEM_PUSH_KEY);
    }
}
