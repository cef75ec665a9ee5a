/*
 * Pairs a Room database with an EntityInsertAdapter that is created with it; neither field can be
 * reassigned after construction.
 */
package app.data.db2;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertAdapter;
public final class DatabaseHolder {
    public final RoomDatabase db;
    public final EntityInsertAdapter cache;

    public DatabaseHolder(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.cache = new EntityInsertAdapter(9);
    }
}
