/*
 * Holds only a RoomDatabase reference, set once by the constructor.
 */
package app.data.db;

import androidx.room.RoomDatabase;

public final class SearchDaoHolder {
    public final RoomDatabase database;

    public SearchDaoHolder(
        RoomDatabase database
    ) {
        this.database = database;
    }

}
