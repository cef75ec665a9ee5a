/*
 * Holds a RoomDatabase, a DbConverters(7) instance, an EntityInsertAdapter and two
 * DeleteUpdateStatementBinder instances, two of which are built with a reference back to this
 * holder.
 */
package app.data.db;

import androidx.room.RoomDatabase;

import converters.DbConverters;

public final class LauncherDaoHolder {
    public final DbConverters lock = new DbConverters(7);
    public final EntityInsertAdapter dao;
    public final DeleteUpdateStatementBinder firstMapper;
    public final DeleteUpdateStatementBinder secondMapper;

    public final RoomDatabase database;

    public LauncherDaoHolder(RoomDatabase database) {
        this.database = database;
        this.dao = new EntityInsertAdapter(this, 1);
        this.firstMapper = new DeleteUpdateStatementBinder(0);
        // This binder receives the holder while secondMapper itself is still null; database, lock,
        // dao and firstMapper are already set.
        this.secondMapper = new DeleteUpdateStatementBinder(this);
    }

}
