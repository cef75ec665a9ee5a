/*
 * Implements ActivityModule and holds the RoomDatabase with a ProfileServiceHolder, a
 * JsonListWriter built with 1, and an ActionLogEvents built from this hub once database is stored.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.network.gson.ProfileServiceHolder;
import app.network.gson.JsonListWriter;

public final class DaoHub implements ActivityModule {
    public final RoomDatabase database;
    public final ActionLogEvents hubSetter;
    public final ProfileServiceHolder profileMapper = new ProfileServiceHolder();
    public final JsonListWriter profileConverter = new JsonListWriter(1);

    public DaoHub(RoomDatabase __db) {
        this.database = __db;
        this.hubSetter = new ActionLogEvents(this);
    }
}
