/*
 * Holds the RoomDatabase with a CacheInsertionAdapter given this DAO and 2, plus a
 * GenericTaskHandler built with 29 as profileMapper.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.data.db.CacheInsertionAdapter;
import app.task.GenericTaskHandler;

public final class ProfileDao {
    public final RoomDatabase database;
    public final CacheInsertionAdapter profileSetter;
    public final GenericTaskHandler profileMapper = new GenericTaskHandler(29);

    public ProfileDao(RoomDatabase __db2) {
        this.database = __db2;
        this.profileSetter = new CacheInsertionAdapter(this, 2);
    }
}
