/*
 * Holds a partner app's store, icon, name and link strings with value equality over all six
 * fields. No type is stored: hashCode and toString use the fixed PartnerType.Others for every
 * instance.
 */
package settings.dashboard

import com.samsung.android.game.gamehome.settings.entity.PartnerType

// 유형은 항상 PartnerType.Others 로 취급된다
class PartnerApp(
    val packageName: String,
    val storeId: String,
    val iconUrl: String,
    val appName: String,
    val link: String,
    val linkType: String
) {

    /**
     * Type is never compared because it is the same for every instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartnerApp) return false
        return packageName == other.packageName && storeId == other.storeId && iconUrl == other.iconUrl &&
            appName == other.appName && link == other.link && linkType == other.linkType
    }

    override fun hashCode(): Int {
        // The constant seed shifts every hash equally, so hashCode stays consistent with equals.
        var result = PartnerType.Others.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + storeId.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + linkType.hashCode()
        return result
    }

    override fun toString(): String {
        return "PartnerApp(type=${PartnerType.Others}, packageName=$packageName, storeId=$storeId, " +
            "iconUrl=$iconUrl, appName=$appName, link=$link, linkType=$linkType)"
    }
}
