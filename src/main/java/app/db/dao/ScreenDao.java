/*
 * Holds the RoomDatabase with a CacheInsertionAdapter given this DAO and 7, plus a JsonListWriter
 * built with 0 as screenMapper.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.data.db.CacheInsertionAdapter;
import app.network.gson.JsonListWriter;

public final class ScreenDao {
    public final RoomDatabase database;
    public final CacheInsertionAdapter screenSetter;
    public final JsonListWriter screenMapper = new JsonListWriter(0);

    public ScreenDao(RoomDatabase __db2) {
        this.database = __db2;
        this.screenSetter = new CacheInsertionAdapter(this, 7);
    }
}
