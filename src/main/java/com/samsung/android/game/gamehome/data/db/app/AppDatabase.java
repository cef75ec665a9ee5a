/*
 * Abstract database type that declares eight DAO accessors, one each for playtime, favorites,
 * recent apps, search, game items, games, launcher and notifications. Their implementations come
 * from a concrete subclass.
 */
package com.samsung.android.game.gamehome.data.db.app;

import androidx.room.r_2;

import app.data.db.GameDaoHolder;
import app.data.db.LauncherDaoHolder;
import app.data.db.NotificationDaoHolder;
import app.data.db.PlaytimeDaoHolder;
import app.data.db.FavoriteDaoHolder;
import app.data.db.RecentAppDaoHolder;
import app.data.db.SearchDaoHolder;

import gamedao.GameItemDao;

public abstract class AppDatabase extends r_2 {
    /**
     * Static, volatile slot for one shared instance, with instanceLock declared beside it to guard
     * it. volatile makes a write to the slot visible to other threads.
     */
    public static volatile AppDatabase instance;
    public static final Object instanceLock = new Object();

    public abstract PlaytimeDaoHolder playtimeDao();

    public abstract FavoriteDaoHolder favoriteDao();

    public abstract RecentAppDaoHolder recentAppDao();

    public abstract SearchDaoHolder searchDao();

    public abstract GameItemDao gameItemDao();

    public abstract GameDaoHolder gameDao();

    public abstract LauncherDaoHolder launcherDao();

    public abstract NotificationDaoHolder notificationDao();
}
