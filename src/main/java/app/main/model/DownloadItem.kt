/*
 * Describes a downloadable game entry as a GameInfo with value semantics: equality and hashing use
 * all six constructor properties, so entries that differ only in link or packageName stay
 * distinct.
 */
package app.main.model

import item.GameInfo

class DownloadItem(
    override val itemId: String,
    val contentId: String,
    override val title: String,
    override val restrictedAge: Int,
    val packageName: String,
    val link: String
) : GameInfo() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadItem) return false
        if (itemId != other.itemId) return false
        if (contentId != other.contentId) return false
        if (title != other.title) return false
        if (restrictedAge != other.restrictedAge) return false
        if (packageName != other.packageName) return false
        if (link != other.link) return false
        return true
    }

    /**
     * Folds each field in declaration order with the multiplier 31, wrapping on Int overflow; for
     * example, hashes 1 and 2 for itemId and contentId give 31*1+2 = 33 before title is mixed in.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + contentId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + restrictedAge
        result = 31 * result + packageName.hashCode()
        result = 31 * result + link.hashCode()
        return result
    }

    override fun toString(): String {
        // The label reads Download, not DownloadItem.
        return "Download(" +
                "itemId=$itemId," +
                " contentId=$contentId," +
                " title=$title," +
                " restrictedAge=$restrictedAge," +
                " packageName=$packageName," +
                " link=$link" +
                ")"
    }

}
