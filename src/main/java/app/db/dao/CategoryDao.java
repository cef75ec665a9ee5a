/*
 * Holds the RoomDatabase with three helpers: a CacheInsertionAdapter given this DAO and 5, a
 * DeleteUpdateStatementBinder built with 6, and a JsonListParser built with 0. The constructor
 * creates the adapter and binder after storing database.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.data.db.CacheInsertionAdapter;
import app.data.db.DeleteUpdateStatementBinder;
import app.network.gson.JsonListParser;

public final class CategoryDao {
    public final RoomDatabase database;
    public final CacheInsertionAdapter categorySetter;
    public final DeleteUpdateStatementBinder categoryCache;
    public final JsonListParser categoryMapper = new JsonListParser(0);

    public CategoryDao(RoomDatabase __db2) {
        this.database = __db2;
        this.categorySetter = new CacheInsertionAdapter(this, 5);
        this.categoryCache = new DeleteUpdateStatementBinder(6);
    }
}
