/*
 * Repository that keeps the DAO returned by getSeventhDao and runs one query through it.
 */
package appdb.repository;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;

import app.data.db.GameDaoHolder;

import app.data.query.GameDatabaseQueries;

import kotlin.coroutines.Continuation;

public final class AppListRepository {
    public final GameDaoHolder dao;

    public AppListRepository(AppDatabase database) {
        this.dao = database.getSeventhDao();
    }

    public final Object fetchAll(Continuation continuation) {
        // Passes the DAO's database, the caller's continuation, a GameDatabaseQueries built with
        // 15, and the flags true and false, then returns that call's result unchanged.
        return androidx.room.util.a_2.d(this.dao.database, continuation, new GameDatabaseQueries(15), true, false);
    }
}
