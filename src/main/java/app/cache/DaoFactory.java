/*
 * Creates a DAO for the shared cache database on demand, with the DAO type fixed by the index
 * given at construction, so one Function0 class can act as the lazy initializer for every DAO.
 * Each invoke call builds a fresh instance around the same database.
 */
package app.cache;

import com.samsung.android.game.gamehome.data.db.cache.CacheDatabase_Impl;

import app.db.dao.CategoryDao;
import app.db.dao.DaoHub;
import app.db.dao.GameTypeDao;
import app.db.dao.GroupDao;
import app.db.dao.ItemDao;
import app.db.dao.ListDao;
import app.db.dao.MultiDao;
import app.db.dao.ProfileDao;
import app.db.dao.ProfileDao2;
import app.db.dao.ScreenDao;
import app.db.dao.SessionDao;
import app.db.dao.TagDao;

import kotlin.jvm.functions.Function0;

public final class DaoFactory implements Function0<Object> {
    public final int index;
    public final CacheDatabase_Impl database;

    public DaoFactory(CacheDatabase_Impl database, int i) {
        this.index = i;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 through 10 pick the cases below, and any other value, including negatives,
        // yields ListDao. For example, index 4 returns a TagDao, while index 11 or 42 returns a
        // ListDao.
        switch (index) {
            case 0:
                return new ScreenDao(database);
            case 1:
                return new CategoryDao(database);
            case 2:
                return new ProfileDao2(database);
            case 3:
                return new DaoHub(database);
            case 4:
                return new TagDao(database);
            case 5:
                return new SessionDao(database);
            case 6:
                return new ProfileDao(database);
            case 7:
                return new GameTypeDao(database);
            case 8:
                return new MultiDao(database);
            case 9:
                return new ItemDao(database);
            case 10:
                return new GroupDao(database);
            default:
                return new ListDao(database);
        }
    }
}
