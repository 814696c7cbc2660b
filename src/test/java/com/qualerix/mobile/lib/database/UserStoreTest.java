/*
 * Checks the greenDAO store opened through MigrationHelper and DaoMaster under Robolectric. A user
 * row is inserted, updated and read back; card and selected-device rows answer the queries their
 * callers make; and an upgrade from an older schema keeps the existing rows. The session caches
 * entities, so the first test clears it before querying to force a read from the database. The
 * upgrade test builds an in-memory database by hand with a reduced USER table and calls onUpgrade
 * on it directly.
 */
package com.qualerix.mobile.lib.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.qualerix.mobile.lib.database.entity.CardInfo;
import com.qualerix.mobile.lib.database.entity.SelectDevice;
import com.qualerix.mobile.lib.database.entity.User;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class UserStoreTest {

    /**
     * Opens store.db through MigrationHelper, so the schema it creates is the one under test, and
     * wraps it in a fresh DaoSession.
     */
    private DaoSession open() {
        MigrationHelper helper = new MigrationHelper(RuntimeEnvironment.getApplication(), "store.db", null);
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    @Test
    public void userIsStoredUpdatedAndJudged() {
        DaoSession session = open();
        UserDao dao = session.getUserDao();
        // A null id lets the database assign the key on insert; the last argument is read back
        // below as the expiry value.
        User user = new User(null, "u1", "13800000000", "pw", "access", "refresh", 1700000000000L);
        dao.insert(user);
        user.setAccessToken("access2");
        dao.update(user);
        // Empties the session's identity cache, so the query below returns a row read from the
        // database, not this same object.
        session.clear();

        List<User> users = dao.queryBuilder().where(UserDao.Properties.UserId.eq("u1")).build().list();
        assertEquals(1, users.size());
        User stored = users.get(0);
        assertEquals("access2", stored.getAccessToken());
        assertEquals(1700000000000L, stored.getExpiresIn());
        // With both tokens set, the user counts as valid.
        assertFalse(stored.isInValid());
        // Sign-out blanks the tokens, which makes the user invalid.
        stored.setRefreshToken("");
        assertTrue(stored.isInValid());
    }

    @Test
    public void cardsAndDevicesAnswerTheCallersQueries() {
        DaoSession session = open();
        // The three u1 cards get ids 1 to 3 and the u2 card id 4; the query below relies on ids 1
        // and 2 being the first two u1 cards.
        for (long date = 1; date <= 3; date++) {
            session.getCardInfoDao().insert(new CardInfo("u1", "{\"n\":" + date + "}", date));
        }
        session.getCardInfoDao().insert(new CardInfo("u2", "{}", 9L));
        // Ascending by id, at most 25 rows, id below 3 and owner u1: ids 1 and 2 match, so the
        // second result is the card written with n 2.
        List<CardInfo> cards = session.getCardInfoDao().queryBuilder().orderAsc(CardInfoDao.Properties.Id).limit(25)
                .where(CardInfoDao.Properties.Id.lt(3L), CardInfoDao.Properties.MasterId.eq("u1")).build().list();
        assertEquals(2, cards.size());
        assertEquals("{\"n\":2}", cards.get(1).getCardJson());

        // unique() below needs exactly one device row for u1.
        session.getSelectDeviceDao().insert(SelectDevice.builder().user("u1").deviceId("d1").qualerixNick("SmallU").build());
        SelectDevice device = session.getSelectDeviceDao().queryBuilder()
                .where(SelectDeviceDao.Properties.User.eq("u1")).build().unique();
        assertEquals("d1", device.getDeviceId());
    }

    @Test
    public void upgradeKeepsTheRowsOfOlderTables() {
        // SQLiteDatabase.create(null) makes an in-memory database, so no table from store.db is
        // present.
        Database db = new StandardDatabase(SQLiteDatabase.create(null));
        // An older schema: USER with three columns only, and no card or device tables.
        db.execSQL("CREATE TABLE \"USER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"USER_ID\" TEXT, \"ACCESS_TOKEN\" TEXT)");
        db.execSQL("INSERT INTO \"USER\" (\"USER_ID\", \"ACCESS_TOKEN\") VALUES ('u1', 'access')");

        // The upgrade is run straight on that database; no file name is needed, and the context
        // comes from Robolectric.
        new MigrationHelper(RuntimeEnvironment.getApplication(), null, null).onUpgrade(db, 1, 2);

        DaoSession session = new DaoMaster(db).newSession();
        List<User> users = session.getUserDao().loadAll();
        assertEquals(1, users.size());
        assertEquals("access", users.get(0).getAccessToken());
        // A column missing from the old table reads back as 0 after the upgrade.
        assertEquals(0L, users.get(0).getExpiresIn());
        // Tables that were missing are made.
        assertEquals(0, session.getCardInfoDao().count());
    }
}
