/*
 * Describes a bookmark of one of three kinds (app, image URL or web URL) with a name, a URL or
 * package name, and an optional picture kept as a Base64 string. The image property converts
 * between that string and a Bitmap through DisplayUtils on every get and set, so each read decodes
 * the image again. The factory methods build each kind of bookmark. Equality and hashing use only
 * type, name and URL, so the image, sortOrder and shortcutId never affect them.
 */
package com.samsung.android.game.gamehome.data.db.app.entity

import android.graphics.Bitmap
import android.net.Uri
import com.samsung.android.game.gamehome.data.type.BookmarkType
import com.samsung.android.game.gamehome.utility.DisplayUtils

class BookmarkItem (
    val itemType: BookmarkType,
    var itemName: String,
    var itemUrl: String,
) {

    // Base64-encoded image
    var imageData: String? = null

    var sortOrder: Long = 0

    var shortcutId: Long? = null

    val isApp: Boolean
        get() = itemType == BookmarkType.APP

    val isImageUrl: Boolean
        get() = itemType == BookmarkType.IMAGE_URL

    val isWebUrl: Boolean
        get() = itemType == BookmarkType.WEB_URL

    /**
     * Setting null clears imageData, and reading returns null whenever imageData is null.
     */
    var image: Bitmap?
        get() {
            imageData?.let {
                return DisplayUtils.base64ToBitmap(it)
            }
            return null
        }
        set(bitmap) {
            imageData = bitmap?.let {
                DisplayUtils.bitmapToBase64(it)
            }
        }

    companion object {
        fun createAppItem(itemName: String, packageName: String): BookmarkItem {
            // For app bookmarks, itemUrl holds the package name.
            return BookmarkItem(BookmarkType.APP, itemName, packageName)
        }

        fun createImageItem(itemName: String, imageUri: Uri, bitmap: Bitmap? = null): BookmarkItem {
            // The Uri is kept in its string form, and the default null bitmap leaves imageData
            // unset.
            val item = BookmarkItem(BookmarkType.IMAGE_URL, itemName, imageUri.toString())
            item.image = bitmap
            return item
        }

        fun createWebItem(itemName: String, url: String, bitmap: Bitmap?): BookmarkItem {
            val item = BookmarkItem(BookmarkType.WEB_URL, itemName, url)
            item.image = bitmap
            return item
        }
    }

    override fun toString(): String {
        return "BookmarkItem(itemType=$itemType, itemName=$itemName, itemUrl=$itemUrl)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BookmarkItem) return false

        if (itemType != other.itemType) return false
        if (itemName != other.itemName) return false
        if (itemUrl != other.itemUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemType.hashCode()
        result = 31 * result + itemName.hashCode()
        result = 31 * result + itemUrl.hashCode()
        return result
    }
}
