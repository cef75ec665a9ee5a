/*
 * Holds the RoomDatabase and an EntityInsertAdapter built from 6 alone, with no reference back to
 * this DAO.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertAdapter;
public final class ProfileDao2 {
    public final RoomDatabase database;
    public final EntityInsertAdapter profileSetter2;

    public ProfileDao2(RoomDatabase __db2) {
        this.database = __db2;
        this.profileSetter2 = new EntityInsertAdapter(6);
    }
}
