/*
 * Declares the Room database for stored log lines, exposing its single DAO accessor.
 */
package com.samsung.android.game.gamehome.log.db;

import androidx.room.RoomDatabase;

import com.samsung.android.game.gamehome.log.db.dao.LogItemDao;

public abstract class LogDatabase extends RoomDatabase {
    public abstract LogItemDao logItemDao();
}
