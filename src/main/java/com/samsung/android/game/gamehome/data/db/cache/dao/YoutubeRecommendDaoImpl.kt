/*
 * Defines the statement adapters for the YoutubeRecommend table. Insert replaces any row with a
 * clashing key, while update and delete match a row by packageName. The video list is stored as
 * JSON text through a single YoutubeVideoListConverter shared by the insert and update binding.
 */
package com.samsung.android.game.gamehome.data.db.cache.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement
import com.samsung.android.game.gamehome.data.db.cache.converters.YoutubeVideoListConverter
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.YoutubeRecommendResponse

class YoutubeRecommendDaoImpl (private val database: RoomDatabase):
    CacheSettingsDao {
    private val videoListConverter = YoutubeVideoListConverter()

    private val insertionAdapter = object : EntityInsertAdapter<YoutubeRecommendResponse>() {
        // Parameters 1 to 5 follow the column list in createQuery; the video list is bound as its
        // JSON string.
        override fun bind(statement: SQLiteStatement, value: YoutubeRecommendResponse) {
            val entity: YoutubeRecommendResponse = value
            statement.bindText(1, entity.resultCode)
            statement.bindText(2, entity.packageName)
            statement.bindText(3, videoListConverter.toJson(entity.videoList))
            statement.bindLong(4, entity.timeStamp)
            statement.bindText(5, entity.locale)
        }

        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `YoutubeRecommend` (`resultCode`,`packageName`,`videoList`,`timeStamp`,`locale`) VALUES (?,?,?,?,?)"
        }
    }

    private val deletionAdapter = YoutubeRecommendDeletionAdapter()

    /**
     * Takes six parameters: the five SET values, then packageName again for the WHERE. The row
     * updated is the one already holding the entity's packageName, so this cannot rename a
     * package.
     */
    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<YoutubeRecommendResponse>() {
        override fun bind(statement: SQLiteStatement, value: YoutubeRecommendResponse) {
            val entity: YoutubeRecommendResponse = value
            statement.bindText(1, entity.resultCode)
            statement.bindText(2, entity.packageName)
            statement.bindText(3, videoListConverter.toJson(entity.videoList))
            statement.bindLong(4, entity.timeStamp)
            statement.bindText(5, entity.locale)
            statement.bindText(6, entity.packageName)
        }

        override fun createQuery(): String {
            return "UPDATE OR ABORT `YoutubeRecommend` SET `resultCode` = ?,`packageName` = ?,`videoList` = ?,`timeStamp` = ?,`locale` = ? WHERE `packageName` = ?"
        }
    }

    /**
     * Binds only packageName, the single column the DELETE matches on, so every row with that
     * packageName is removed.
     */
    class YoutubeRecommendDeletionAdapter : EntityDeleteOrUpdateAdapter<YoutubeRecommendResponse>() {
        override fun bind(statement: SQLiteStatement, value: YoutubeRecommendResponse) {
            val entity: YoutubeRecommendResponse = value
            statement.bindText(1, entity.packageName)
        }

        override fun createQuery(): String {
            return "DELETE FROM `YoutubeRecommend` WHERE `packageName` = ?"
        }
    }

    companion object {
        fun empty() = emptyList<Any>()
    }
}
