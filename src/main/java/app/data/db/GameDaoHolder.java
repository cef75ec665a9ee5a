/*
 * Holds a RoomDatabase with one EntityInsertAdapter and two DeleteUpdateStatementBinder instances,
 * each built from an int code alone, so none of them holds a reference to this holder.
 */
package app.data.db;

import androidx.room.RoomDatabase;

public final class GameDaoHolder {
    public final EntityInsertAdapter dao;
    public final DeleteUpdateStatementBinder firstMapper;
    public final DeleteUpdateStatementBinder secondMapper;

    public final RoomDatabase database;

    public GameDaoHolder(RoomDatabase database) {
        this.database = database;
        this.dao = new EntityInsertAdapter(2);
        this.firstMapper = new DeleteUpdateStatementBinder(2);
        this.secondMapper = new DeleteUpdateStatementBinder(3);
    }

}
