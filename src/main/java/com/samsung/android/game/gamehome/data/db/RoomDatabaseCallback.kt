/*
 * Room callback that asks AppDatabase to create any missing tables when the database file is first
 * created, before the base onCreate runs.
 */
package com.samsung.android.game.gamehome.data.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class RoomDatabaseCallback : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        AppDatabase.createTableIfNotExists(db)
        super.onCreate(db)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
    }
}
