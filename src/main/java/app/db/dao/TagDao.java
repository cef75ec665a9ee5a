/*
 * Holds the RoomDatabase and an EntityInsertAdapter built from 8 alone, with no reference back to
 * this DAO.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertAdapter;
public final class TagDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter tagSetter;

    public TagDao(RoomDatabase __db2) {
        this.database = __db2;
        this.tagSetter = new EntityInsertAdapter(8);
    }
}
