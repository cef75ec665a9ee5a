/*
 * Models an instant-play game entry that carries a link, icon URL, orientation and company along
 * with the GameInfo properties. It compares by value over all eight constructor properties, so
 * equal data yields equal objects and equal hashes.
 */
package app.main.model

import item.GameInfo

class InstantPlays1(
    override val itemId: String,
    val contentId: String,
    override val title: String,
    val link: String,
    override val restrictedAge: Int,
    val iconUrl: String,
    val orientation: String,
    val company: String
) : GameInfo() {
    /**
     * Checks the fields one by one and returns false at the first mismatch; this field set must
     * stay identical to the one hashCode uses, or equal objects could hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstantPlays1) return false
        if (itemId != other.itemId) return false
        if (contentId != other.contentId) return false
        if (title != other.title) return false
        if (restrictedAge != other.restrictedAge) return false
        if (link != other.link) return false
        if (iconUrl != other.iconUrl) return false
        if (orientation != other.orientation) return false
        if (company != other.company) return false
        return true
    }

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + contentId.hashCode()
        result = 31 * result + title.hashCode()
        // restrictedAge is an Int, so it is added as is rather than through hashCode; a running
        // value of 10 and an age of 12 give 31*10+12 = 322.
        result = 31 * result + restrictedAge
        result = 31 * result + link.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + company.hashCode()
        return result
    }

    override fun toString(): String {
        return "InstantPlays1(" +
                "itemId=$itemId," +
                " contentId=$contentId," +
                " title=$title," +
                " restrictedAge=$restrictedAge," +
                " link=$link," +
                " iconUrl=$iconUrl," +
                " orientation=$orientation," +
                " company=$company)"
    }
}
