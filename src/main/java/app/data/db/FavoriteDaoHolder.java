/*
 * Holds a RoomDatabase, a DbConverters(7) instance and an EntityInsertAdapter built against this
 * holder, all set once at construction.
 */
package app.data.db;

import androidx.room.RoomDatabase;

import converters.DbConverters;

public final class FavoriteDaoHolder {
    public final DbConverters lock = new DbConverters(7);
    public final EntityInsertAdapter dao;

    public final RoomDatabase database;

    public FavoriteDaoHolder(RoomDatabase database) {
        this.database = database;
        // The lock initializer and the database assignment both run before this line, so both are
        // set when the holder is handed to the adapter.
        this.dao = new EntityInsertAdapter(this, 4);
    }

}
