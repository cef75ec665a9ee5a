/*
 * Holds a RoomDatabase and an EntityInsertAdapter built from the code 0 alone, both fixed at
 * construction.
 */
package app.data.db;

import androidx.room.RoomDatabase;

public final class PlaytimeDaoHolder {
    public final EntityInsertAdapter dao;

    public final RoomDatabase database;

    public PlaytimeDaoHolder(RoomDatabase database) {
        this.database = database;
        this.dao = new EntityInsertAdapter(0);
    }

}
