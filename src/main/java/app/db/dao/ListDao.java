/*
 * Holds the RoomDatabase and an EntityInsertAdapter built from 7 alone, with no reference back to
 * this DAO.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertAdapter;
public final class ListDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter listSetter;

    public ListDao(RoomDatabase __db2) {
        this.database = __db2;
        this.listSetter = new EntityInsertAdapter(7);
    }
}
