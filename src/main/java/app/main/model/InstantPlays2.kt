/*
 * Models a second instant-play variant that names a package instead of a link or icon, with value
 * equality and hashing over all seven constructor properties.
 */
package app.main.model

import item.GameInfo

class InstantPlays2(
    override val itemId: String,
    val contentId: String,
    override val title: String,
    override val restrictedAge: Int,
    val packageName: String,
    val orientation: String,
    val company: String
) : GameInfo() {
    /**
     * The class is final, so this is-check also rejects InstantPlays1 objects whose shared fields
     * are identical, and the two variants never compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstantPlays2) return false
        if (itemId != other.itemId) return false
        if (contentId != other.contentId) return false
        if (title != other.title) return false
        if (restrictedAge != other.restrictedAge) return false
        if (packageName != other.packageName) return false
        if (orientation != other.orientation) return false
        if (company != other.company) return false
        return true
    }

    /**
     * Adding or removing a property means updating equals, hashCode and toString together, so that
     * each keeps the same field set.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + contentId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + restrictedAge
        result = 31 * result + packageName.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + company.hashCode()
        return result
    }

    override fun toString(): String {
        return "InstantPlays2(" +
                "itemId=$itemId," +
                " contentId=$contentId," +
                " title=$title," +
                " restrictedAge=$restrictedAge," +
                " packageName=$packageName," +
                " orientation=$orientation," +
                " company=$company" +
                ")"
    }

}
