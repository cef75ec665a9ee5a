/*
 * Room schema step from version 10 to 11 that adds three cache tables. Each table has an integer
 * id that defaults to 1 and serves as its primary key, plus timeStamp and locale columns. The
 * three CREATE statements run in order on the database Room passes in.
 */
package com.samsung.android.game.gamehome.data.db.cache.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.samsung.android.game.gamehome.log.logger.AppLogger2

class Migration10To11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        AppLogger2.log("$startVersion->$endVersion")
        // IF NOT EXISTS turns this statement into a no-op when FrvrFeaturedResponse is already
        // present.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `FrvrFeaturedResponse` (`id` INTEGER NOT NULL DEFAULT 1, " +
                    "`updated` INTEGER NOT NULL DEFAULT 0, " +
                    "`icon_url64` TEXT NOT NULL DEFAULT '', " +
                    "`icon_url72` TEXT NOT NULL DEFAULT '', " +
                    "`icon_url128` TEXT NOT NULL DEFAULT '', " +
                    "`icon_url256` TEXT NOT NULL DEFAULT '', " +
                    "`icon_url500` TEXT NOT NULL DEFAULT '', " +
                    "`engaged` INTEGER NOT NULL DEFAULT 0, " +
                    "`games` TEXT NOT NULL DEFAULT [], " +
                    "`timeStamp` INTEGER NOT NULL DEFAULT 0, " +
                    "`locale` TEXT NOT NULL DEFAULT '', " +
                    "PRIMARY KEY(`id`))"
        )
        // This is a plain CREATE TABLE, unlike the first statement, so SQLite raises an error if
        // MainBanner already exists.
        database.execSQL(
            "CREATE TABLE `MainBanner` (`resultCode` TEXT NOT NULL, " +
                    "`expiredAt` TEXT NOT NULL DEFAULT '', " +
                    "`bannerList` TEXT NOT NULL DEFAULT [], " +
                    "`id` INTEGER NOT NULL DEFAULT 1, " +
                    "`timeStamp` INTEGER NOT NULL DEFAULT 0, " +
                    "`locale` TEXT NOT NULL DEFAULT '', " +
                    "PRIMARY KEY(`id`))"
        )
        // Here expiredAt has no default, so every insert into RankBanner must supply it, whereas
        // MainBanner gives it empty text.
        database.execSQL(
            "CREATE TABLE `RankBanner` (`resultCode` TEXT NOT NULL, " +
                    "`expiredAt` TEXT NOT NULL, " +
                    "`bannerList` TEXT NOT NULL DEFAULT [], " +
                    "`id` INTEGER NOT NULL DEFAULT 1, " +
                    "`timeStamp` INTEGER NOT NULL DEFAULT 0, " +
                    "`locale` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`id`))"
        )
    }
}
