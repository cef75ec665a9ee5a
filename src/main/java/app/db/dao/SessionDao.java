/*
 * Holds the RoomDatabase with a CacheInsertionAdapter given this DAO and 1, plus a ServiceHolder
 * built with 1 as sessionMapper.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.data.db.CacheInsertionAdapter;
import app.network.gson.ServiceHolder;

public final class SessionDao {
    public final RoomDatabase database;
    public final CacheInsertionAdapter sessionSetter;
    public final ServiceHolder sessionMapper = new ServiceHolder(1);

    public SessionDao(RoomDatabase __db2) {
        this.database = __db2;
        this.sessionSetter = new CacheInsertionAdapter(this, 1);
    }
}
