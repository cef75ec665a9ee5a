/*
 * Room entity for one bookmark row, with factories that stamp the current time and set the type. A
 * link bookmark stores the URL as content, an image bookmark stores the URI string and keeps the
 * file name in extraInfo, and a game bookmark carries only the package name.
 */
package com.samsung.android.game.gamehome.data.db.entity

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id stays null until Room assigns _id on insert. Rows built without a factory keep time -1,
 * so the DAO's time-ordered queries list them last.
 */
@Entity(tableName = "BookmarkItem")
data class BookmarkItem(
    val packageName: String,
    val time: Long = -1,
    val itemType: Int = TYPE_LINK,
    val content: String? = null,
    var extraInfo: String? = null,
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") var id: Long? = null
) {
    companion object {
        const val TYPE_LINK = 0
        const val TYPE_GAME = 1
        const val TYPE_IMAGE = 2

        /**
         * Wall-clock milliseconds, the value the DAO sorts on and compares against in
         * deleteItemSmallerThanTime.
         */
        private fun getTimeStamp(): Long {
            return System.currentTimeMillis()
        }

        fun createWebBookmark(
            packageName: String,
            link: String
        ): BookmarkItem {
            return BookmarkItem(
                packageName,
                getTimeStamp(),
                TYPE_LINK,
                link
            )
        }

        fun createImageBookmark(
            packageName: String, imageUri: Uri, fileName: String
        ): BookmarkItem {
            // Content holds imageUri.toString(), and extraInfo is set after construction because
            // it is a var with no constructor argument passed here.
            val item = BookmarkItem(packageName, getTimeStamp(), TYPE_IMAGE, imageUri.toString())
            item.extraInfo = fileName
            return item
        }

        fun createAppBookmark(packageName: String): BookmarkItem {
            return BookmarkItem(packageName, getTimeStamp(), TYPE_GAME)
        }
    }
}
