/*
 * Keeps per-user card JSON in the CardInfo table and a per-user boolean flag in preferences, both
 * keyed by the account's current user id. Each DB method fetches the DaoSession and CardInfoDao
 * fresh through DatabaseHolder and backs out with false, null or nothing when either is missing.
 * Insert and query also require a non-empty user id. Reads page backward by row id, while deletion
 * clears the table for every user.
 */
package com.qualerix.mobile.lib.xbase.storage;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.database.CardInfoDao;
import com.qualerix.mobile.lib.database.DaoSession;
import com.qualerix.mobile.lib.database.entity.CardInfo;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;

import java.util.List;

/**
 * 卡片数据相关的 DB 操作
 */
final class CardDbHelper {

    /**
     * 添加卡片数据
     * 此方法是同步方法，请从子线程中调用
     *
     * @param cardJson 卡片数据
     * @param date     插入的时间
     * @return 是否成功
     */
    private static boolean insertCardInfo(@NonNull String cardJson, Long date) {
        // The date is dereferenced for this log message, so it must be non-null even though the
        // parameter is a Long.
        Logger.d("Add the Card info to DB. cardJson: " + cardJson + "Date=" + date.toString());
        // 获取 DaoSession
        DatabaseHolder.getInstance();
        DaoSession daoSession = DatabaseHolder.getDaoSession();
        if (daoSession == null) {
            Logger.w("daoSession is null do nothing.");
            return false;
        }

        // 获取 CardInfoDao
        CardInfoDao cardInfoDao = daoSession.getCardInfoDao();
        if (cardInfoDao == null) {
            Logger.w("CardInfoDao is null do nothing.");
            return false;
        }

        // 获取 MasterId
        String masterId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(masterId)) {
            Logger.w("userId is null do nothing.");
            return false;
        }

        // Each row is stamped with the current user id. A negative row id from insert counts as
        // failure; any other value counts as success.
        long insertResponse = cardInfoDao.insert(new CardInfo(masterId, cardJson, date));
        if (insertResponse < 0) {
            Logger.w("Insert DB error.");
            return false;
        } else {
            return true;
        }
    }


    /**
     * 查询卡片数据列表
     *
     * @param lastId 上一次查询的最后一个 Id
     * @return 卡片数据列表
     */
    private static List<CardInfo> queryCardInfoList(@IntRange(from = 0) long lastId) {
        // Paging goes backward: only ids below lastId are fetched, 25 at a time. Sorting is
        // descending, so with lastId 100 and older rows 1 to 99, ids 99 down to 75 come back.
        // A lastId of 0 returns nothing.
        Logger.d("Get Card data list. lastId: " + lastId);
        // 获取 DaoSession
        DatabaseHolder.getInstance();
        DaoSession daoSession = DatabaseHolder.getDaoSession();
        if (daoSession == null) {
            Logger.w("daoSession is null do nothing.");
            return null;
        }

        // 获取 CardInfoDao
        CardInfoDao cardInfoDao = daoSession.getCardInfoDao();
        if (cardInfoDao == null) {
            Logger.w("CardInfoDao is null do nothing.");
            return null;
        }

        // 获取 MasterId
        String masterId = RKAccountManager.getInstance().getUserId();
        if (TextUtils.isEmpty(masterId)) {
            Logger.w("masterId is null do nothing.");
            return null;
        }

        // 查询数据
        List<CardInfo> cardInfoList = cardInfoDao.queryBuilder().orderDesc(CardInfoDao.Properties.Id).limit(25).where(CardInfoDao.Properties.Id.lt(lastId), CardInfoDao.Properties.MasterId.eq(masterId)).build().list();
        return cardInfoList;
    }


    /**
     * 删除所有的卡片
     * 此方法是同步方法，请从子线程中调用
     */
    private static void deleteAllCards() {
        Logger.i("Start to delete all card.");
        // 获取 DaoSession
        DatabaseHolder.getInstance();
        DaoSession daoSession = DatabaseHolder.getDaoSession();
        if (daoSession == null) {
            Logger.w("daoSession is null do nothing.");
            return;
        }

        // 获取 CardInfoDao
        CardInfoDao cardInfoDao = daoSession.getCardInfoDao();
        if (cardInfoDao == null) {
            Logger.w("CardInfoDao is null do nothing.");
            return;
        }

        // 清空所有卡片数据
        cardInfoDao.deleteAll();
    }

    /**
     * 是否是原生的新手
     *
     * @return 是否是原生的新手
     */
    private static boolean isNativeNovice() {
        // The key is the user id plus the _NativeNovice suffix, so each account has its own flag.
        // If getUserId returns null, string concatenation yields the key null_NativeNovice.
        String key = RKAccountManager.getInstance().getUserId() + "_NativeNovice";
        PreferenceHelper.getInstance();
        return PreferenceHelper.getBoolean(key);
    }

    /**
     * 设置是否是原生的新手
     */
    private static boolean setNativeNovice(boolean boolValue) {
        String key = RKAccountManager.getInstance().getUserId() + "_NativeNovice";
        PreferenceHelper.getInstance();
        // Uses the same key format as isNativeNovice so the flag round-trips; putBoolean's result
        // is returned as is.
        return PreferenceHelper.putBoolean(key, boolValue);
    }
}
