/*
 * Holds a RoomDatabase with an EntityInsertAdapter and a DeleteUpdateStatementBinder, each built
 * from an int code alone and fixed at construction.
 */
package app.data.db;

import androidx.room.RoomDatabase;

public final class RecentAppDaoHolder {
    public final EntityInsertAdapter dao;
    public final DeleteUpdateStatementBinder mapper;

    public final RoomDatabase database;

    public RecentAppDaoHolder(RoomDatabase database) {
        this.database = database;
        this.dao = new EntityInsertAdapter(3);
        this.mapper = new DeleteUpdateStatementBinder(4);
    }

}
