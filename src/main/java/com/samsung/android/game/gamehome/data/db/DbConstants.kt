/*
 * Holds the database file names and the base order IDs for pinned and normal game items.
 */
package com.samsung.android.game.gamehome.data.db

object DbConstants {
    // DB File Name
    const val DATABASE_NAME = "gamehome.db"
    const val DATABASE_NAME_NETWORK = "gamehome_remote.db"

    // DB Base Index Value
    const val BASE_BEGIN_INDEX_PINNED_GAME = 100000000L
    const val BASE_END_INDEX_INSTALLED_GAME = 1000000000L

    /**
     * Counts down from the end index, so itemCount 5 gives 1_000_000_000 - 5 = 999_999_995.
     */
    fun getNormalItemBaseOrderId(itemCount: Int): Long {
        return BASE_END_INDEX_INSTALLED_GAME - itemCount.toLong()
    }

    fun getPinnedItemBaseOrderId(): Long {
        return BASE_BEGIN_INDEX_PINNED_GAME
    }
}
