package com.samsung.android.game.gamehome.bigdata.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class UsageEventDatabase : RoomDatabase() {
    abstract fun usageEventDao(): UsageEventDao

    companion object

    class CreateCallback : RoomDatabase.Callback() {
        /**
         * Runs only when the database file is first created, so an existing file never gets the
         * delete_tail trigger from here.
         */
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            // Keeps at most 1000 rows: each insert removes the older row whose _id falls into the same slot modulo 1000.
            db.execSQL(
                """
                CREATE TRIGGER IF NOT EXISTS delete_tail AFTER INSERT ON UsageEvent
                BEGIN
                    DELETE FROM UsageEvent where _id%1000=NEW._id%1000 AND _id!=NEW._id;
                END;
                """.trimIndent()
            )
        }
    }
}
