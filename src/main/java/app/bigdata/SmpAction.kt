/*
 * Models one action attached to notification content, filled through mutable fields tagged with
 * AlternateNames. The private type decides what kind of action it is. isIntentOrApp and
 * isUrlAction compare it against fixed strings, so callers branch on those checks instead of
 * reading type. equals and hashCode cover all eight fields, including the two private ones.
 */
package app.bigdata

import app.annotation.AlternateNames

class SmpAction {
    /**
     * Kept private, so only the two action checks and equals, hashCode and toString read it.
     */
    @AlternateNames("type")
    private var type: String? = null
    @AlternateNames("url")
    var url: String? = null

    @AlternateNames("redirectionUrl")
    private var redirectionUrl: String? = null
    @AlternateNames("pkg")
    var pkg: String? = null
    @AlternateNames("action")
    var action: String? = null
    @AlternateNames("data")
    var data: String? = null
    @AlternateNames("cls")
    var cls: String? = null
    @AlternateNames("extra")
    var extra: List<List<Any?>>? = null
    /**
     * The match is exact and case-sensitive. A null or unknown type makes both this check and
     * isUrlAction false.
     */
    fun isIntentOrApp() = type == "intent" || type == "app"
    fun isUrlAction() = type == "url"
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmpAction) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (redirectionUrl != other.redirectionUrl) return false
        if (pkg != other.pkg) return false
        if (action != other.action) return false
        if (data != other.data) return false
        if (cls != other.cls) return false
        if (extra != other.extra) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines all eight fields with multiplier 31. Nullable fields contribute 0
        // when null.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (redirectionUrl?.hashCode() ?: 0)
        result = 31 * result + (pkg?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (cls?.hashCode() ?: 0)
        result = 31 * result + (extra?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints pkg, cls and extra under the labels packageName, className and extraData, so log
        // text does not match the property names.
        return "SmpAction(type=$type, url=$url, redirectionUrl=$redirectionUrl, packageName=$pkg, action=$action, data=$data, className=$cls, extraData=$extra)"
    }
}
