/*
 * Holds the NotificationDaoHolder that AppDatabase.getSecondDao returns, fetched once in the
 * constructor and kept final.
 */
package app.gamehome.dao;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;

import app.data.db.NotificationDaoHolder;

public final class AppDaoHolder {
    public final NotificationDaoHolder dao;

    public AppDaoHolder(AppDatabase appDatabase) {
        this.dao = appDatabase.getSecondDao();
    }
}
