/*
 * Creates three cache tables for schema version 11: FrvrFeaturedResponse, MainBanner and
 * RankBanner. Each table is keyed by an integer id that defaults to 1 and carries timeStamp and
 * locale columns. The statements run in order as raw SQL, and Room checks the resulting schema
 * against its entities afterwards, so names, types and nullability here must match those entities.
 */
package com.samsung.android.game.gamehome.data.network.gamelauncher.cache.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.samsung.android.game.gamehome.log.logger.GLog

class Migration10To11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        GLog.i("$startVersion->$endVersion")
        // Only this statement has IF NOT EXISTS, so an existing FrvrFeaturedResponse table is left
        // as it is. Because id defaults to 1, every insert that omits id targets row 1.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `FrvrFeaturedResponse` " +
            "(" +
            "`id` INTEGER NOT NULL DEFAULT 1, " +
            "`updated` INTEGER NOT NULL DEFAULT 0, " +
            "`icon_url64` TEXT NOT NULL DEFAULT '', " +
            "`icon_url72` TEXT NOT NULL DEFAULT '', " +
            "`icon_url128` TEXT NOT NULL DEFAULT '', " +
            "`icon_url256` TEXT NOT NULL DEFAULT '', " +
            "`icon_url500` TEXT NOT NULL DEFAULT '', " +
            "`engaged` INTEGER NOT NULL DEFAULT 0, " +
            "`games` TEXT NOT NULL DEFAULT [], " +
            "`timeStamp` INTEGER NOT NULL DEFAULT 0, `locale` TEXT NOT NULL DEFAULT '', " +
            "PRIMARY KEY(`id`))"

        )
        // Without IF NOT EXISTS, this statement and the RankBanner one throw if the table is
        // already present, which ends the migration.
        database.execSQL(
            "CREATE TABLE `MainBanner` " +
            "(" +
            "`resultCode` TEXT NOT NULL, " +
            "`expiredAt` TEXT NOT NULL DEFAULT '', " +
            "`bannerList` TEXT NOT NULL DEFAULT [], " +
            "`id` INTEGER NOT NULL DEFAULT 1, " +
            "`timeStamp` INTEGER NOT NULL DEFAULT 0, " +
            "`locale` TEXT NOT NULL DEFAULT '', " +
            "PRIMARY KEY(`id`)" +
            ")"
        )
        // Unlike MainBanner, expiredAt has no default here, so an insert must supply it as well as
        // resultCode.
        database.execSQL(
            "CREATE TABLE `RankBanner` " +
            "(" +
            "`resultCode` TEXT NOT NULL, " +
            "`expiredAt` TEXT NOT NULL, " +
            "`bannerList` TEXT NOT NULL DEFAULT [], " +
            "`id` INTEGER NOT NULL DEFAULT 1, " +
            "`timeStamp` INTEGER NOT NULL DEFAULT 0, " +
            "`locale` TEXT NOT NULL DEFAULT '', " +
            "PRIMARY KEY(`id`)" +
            ")"
        )
    }
}
