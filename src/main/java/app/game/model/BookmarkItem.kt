/*
 * Models a bookmark whose identity is its type, name and URL; the icon (stored as Base64 text of a
 * PNG), timestamp and remoteId are extra mutable data that never affect equals or hashCode.
 */
package app.game.model

import android.graphics.Bitmap
import android.util.Base64
import com.samsung.android.game.gamehome.data.type.BookmarkType
import java.io.ByteArrayOutputStream

class BookmarkItem(
    val itemType: BookmarkType,
    var itemName: String,
    var itemUrl: String
) {
    var iconData: String? = null
    var timestamp: Long = 0
    var remoteId: Long? = null

    fun setIconData(bitmap: Bitmap?) {
        iconData =
            if (bitmap == null) null
            else {
                // PNG is lossless, so the quality of 100 has no effect; with Base64.DEFAULT the
                // encoded text contains line breaks.
                val byteArrayOutputStream = ByteArrayOutputStream().apply {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                }
                Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
            }
    }

    /**
     * Since itemName and itemUrl are var, changing them changes equality and the hash, so an item
     * held in a HashSet or as a map key should not have them changed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        else if (other !is BookmarkItem) return false
        else if (itemType != other.itemType) return false
        else if (itemName != other.itemName) return false
        else if (itemUrl != other.itemUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = itemType.hashCode()
        result = 31 * result + itemName.hashCode()
        result = 31 * result + itemUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("BookmarkItem(")
            append("itemType=$itemType")
            append(", itemName=$itemName")
            append(", itemUrl=$itemUrl")
            append(")")
        }
    }
}
