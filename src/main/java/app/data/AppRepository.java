/*
 * Holds the DAO taken from an AppDatabase and exposes queryAll, which hands that DAO's database
 * and the caller's continuation to a_2.d with a GameDatabaseQueries(25) and two flags.
 */
package app.data;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;

import app.async.SuspendCallback;
import app.data.db.RecentAppDaoHolder;
import app.data.query.GameDatabaseQueries;

public final class AppRepository {

    public final RecentAppDaoHolder dao;

    public AppRepository(AppDatabase database) {
        this.dao = database.getDao();
    }

    public final Object queryAll(SuspendCallback continuation) {
        return androidx.room.util.a_2.d(
                dao.database,
                continuation,
                new GameDatabaseQueries(25),
                true,
                false
        );
    }
}
