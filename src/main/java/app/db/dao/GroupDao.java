/*
 * Holds the RoomDatabase with a CacheInsertionAdapter given this DAO and 8, plus a JsonListWriter
 * built with 0, the same setting ScreenDao uses.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.data.db.CacheInsertionAdapter;
import app.network.gson.JsonListWriter;

public final class GroupDao {
    public final RoomDatabase database;
    public final CacheInsertionAdapter groupSetter;
    public final JsonListWriter groupMapper = new JsonListWriter(0);

    public GroupDao(RoomDatabase __db2) {
        this.database = __db2;
        this.groupSetter = new CacheInsertionAdapter(this, 8);
    }
}
