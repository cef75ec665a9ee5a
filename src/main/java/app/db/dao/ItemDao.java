/*
 * Holds the RoomDatabase with a CacheInsertionAdapter given this DAO and 6, plus a GsonHolder. The
 * adapter is built after database is stored.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.data.db.CacheInsertionAdapter;
import app.network.gson.GsonHolder;

public final class ItemDao {
    public final RoomDatabase database;
    public final CacheInsertionAdapter itemSetter;
    public final GsonHolder itemMapper = new GsonHolder();

    public ItemDao(RoomDatabase __db2) {
        this.database = __db2;
        this.itemSetter = new CacheInsertionAdapter(this, 6);
    }
}
