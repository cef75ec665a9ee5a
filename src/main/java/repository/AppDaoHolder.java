/*
 * Keeps the DAO that the given AppDatabase returns from getThirdDao, fetched once at construction.
 */
package repository;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;

import app.data.db.SearchDaoHolder;

public final class AppDaoHolder {
    public final SearchDaoHolder dao;

    public AppDaoHolder(AppDatabase appDatabase) {
        this.dao = appDatabase.getThirdDao();
    }
}
