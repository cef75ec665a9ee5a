/*
 * Holds the RoomDatabase with a CacheInsertionAdapter given this DAO and 3. It also holds two
 * ListServiceHolder instances, built with 0 and 1, and a GsonSetConverter built with 1.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.converter.GsonSetConverter;
import app.data.db.CacheInsertionAdapter;
import app.network.gson.ListServiceHolder;

public final class MultiDao {
    public final RoomDatabase database;
    public final CacheInsertionAdapter multiSetter;
    public final ListServiceHolder multiMapper = new ListServiceHolder(0);
    public final GsonSetConverter multiConverter = new GsonSetConverter(1);
    public final ListServiceHolder multiCache = new ListServiceHolder(1);

    public MultiDao(RoomDatabase __db2) {
        this.database = __db2;
        this.multiSetter = new CacheInsertionAdapter(this, 3);
    }
}
