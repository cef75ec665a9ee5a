/*
 * Immutable record of one game card's display, tracking and launch data. It has hand-written
 * equals, hashCode and toString that each cover all 21 properties. Two instances with equal field
 * values are equal and hash alike, so the type works in sets, as a map key and in list diffing. It
 * is built from the domain model in InstantGameMapper and handed to the view holders, the click
 * handlers and back out through toAppGameInfo.
 */
package com.samsung.android.game.gamehome.app.bravefen

import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType

/**
 * is18Age is stored separately from restrictedAge. toInstantGameInfo derives it as restrictedAge
 * == 18, but this constructor does not enforce that link, so other callers may pass any pair.
 */
class InstantGameInfo(
    val itemId: String,
    val packageName: String,
    val portraitImage: String,
    val landscapeImage: String,
    val title: String,
    val rcuId: String,
    val position: Int,
    val orientation: String,
    val iconUrl: String,
    val link: String,
    val company: String,
    val utmInfo: String,
    val algoId: String,
    val abPlanId: String,
    val loopBack: String,
    val gameType: GameType,
    val restrictedAge: Int,
    val is18Age: Boolean,
    val displayType: DisplayType,
    val slotId: String,
    val pcAlgoId: String,
) {
    /**
     * Checks identity first, then type, then compares fields in declaration order and returns
     * false at the first mismatch. The class is final, so the `is` check keeps equality symmetric.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstantGameInfo) return false

        // Every field, including tracking ids such as algoId and utmInfo, takes part. Two cards
        // for the same itemId that differ only in tracking data are therefore unequal.
        if (this.itemId != other.itemId) return false
        if (this.packageName != other.packageName) return false
        if (this.portraitImage != other.portraitImage) return false
        if (this.landscapeImage != other.landscapeImage) return false
        if (this.title != other.title) return false
        if (this.rcuId != other.rcuId) return false
        if (this.position != other.position) return false
        if (this.orientation != other.orientation) return false
        if (this.iconUrl != other.iconUrl) return false
        if (this.link != other.link) return false
        if (this.company != other.company) return false
        if (this.utmInfo != other.utmInfo) return false
        if (this.algoId != other.algoId) return false
        if (this.abPlanId != other.abPlanId) return false
        if (this.loopBack != other.loopBack) return false
        if (this.gameType != other.gameType) return false
        if (this.restrictedAge != other.restrictedAge) return false
        if (this.is18Age != other.is18Age) return false
        if (this.displayType != other.displayType) return false
        if (this.slotId != other.slotId) return false
        if (this.pcAlgoId != other.pcAlgoId) return false

        return true
    }

    /**
     * Folds each field's hash in with a multiplier of 31, in the same order as equals, and lets
     * Int overflow wrap silently. Example with two fields: 31 * itemId.hashCode() +
     * packageName.hashCode(). The field sets here and in equals must stay the same. A field hashed
     * but not compared would give equal objects different hashes.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + portraitImage.hashCode()
        result = 31 * result + landscapeImage.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + rcuId.hashCode()
        result = 31 * result + position.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + link.hashCode()
        result = 31 * result + company.hashCode()
        result = 31 * result + utmInfo.hashCode()
        result = 31 * result + algoId.hashCode()
        result = 31 * result + abPlanId.hashCode()
        result = 31 * result + loopBack.hashCode()
        result = 31 * result + gameType.hashCode()
        result = 31 * result + restrictedAge.hashCode()
        result = 31 * result + is18Age.hashCode()
        result = 31 * result + displayType.hashCode()
        result = 31 * result + slotId.hashCode()
        result = 31 * result + pcAlgoId.hashCode()
        return result
    }

    /**
     * Prints every field, including link and utmInfo, so any log of an instance carries those
     * values.
     */
    override fun toString(): String {
        return "InstantGameInfo(itemId=$itemId, packageName=$packageName, portraitImage=$portraitImage, landscapeImage=$landscapeImage, title=$title, rcuId=$rcuId, position=$position, orientation=$orientation, iconUrl=$iconUrl, link=$link, company=$company, utmInfo=$utmInfo, algoId=$algoId, abPlanId=$abPlanId, loopBack=$loopBack, gameType=$gameType, restrictedAge=$restrictedAge, is18Age=$is18Age, displayType=$displayType, slotId=$slotId, pcAlgoId=$pcAlgoId)"
    }
}
