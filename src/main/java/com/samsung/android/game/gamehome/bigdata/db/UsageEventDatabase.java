/*
 * Abstract database type with one accessor, usageEventDao, which returns a DatabaseHolder.
 */
package com.samsung.android.game.gamehome.bigdata.db;

import androidx.room.r_2;

import app.data.db2.DatabaseHolder;

public abstract class UsageEventDatabase extends r_2 {
    public abstract DatabaseHolder usageEventDao();
}
