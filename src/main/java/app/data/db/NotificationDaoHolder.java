/*
 * Holds a RoomDatabase, a GsonSetConverter(0) instance and a TaggedDelegate that wraps two
 * adapters, each built with a reference to this holder.
 */
package app.data.db;

import androidx.room.RoomDatabase;

import app.consent3.TaggedDelegate;

import jsonconverters.GsonSetConverter;

public final class NotificationDaoHolder {
    public final GsonSetConverter lock = new GsonSetConverter(0);
    public final TaggedDelegate helper;

    public final RoomDatabase database;

    public NotificationDaoHolder(RoomDatabase database) {
        this.database = database;
        // Both adapters receive the holder before helper is assigned, so during their construction
        // helper is null while database and lock are set.
        this.helper= new TaggedDelegate(3, new CacheInsertionAdapter(this, 0), new PackageForegroundStateUpdateAdapter(this));
    }

}
