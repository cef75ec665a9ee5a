/*
 * Carries one game shown on a For You card: its icon URL, whether in-app purchases are enabled,
 * its GameInfo and a utm string. Equality and hashing cover all four values.
 */
package com.samsung.android.game.gamehome.app_domain.model.main.foryou

import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo

class ForYouGameInfo(
    val iconImageUrl: String,
    val isIapEnabled: Boolean,
    val gameInfo: GameInfo,
    val utmInfo: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForYouGameInfo) return false

        if (iconImageUrl != other.iconImageUrl) return false
        if (isIapEnabled != other.isIapEnabled) return false
        if (gameInfo != other.gameInfo) return false
        if (utmInfo != other.utmInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iconImageUrl.hashCode()
        // On the JVM a Boolean hashes to 1231 for true and 1237 for false, so flipping
        // isIapEnabled always changes the result.
        result = 31 * result + isIapEnabled.hashCode()
        result = 31 * result + gameInfo.hashCode()
        result = 31 * result + utmInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "ForYouGameInfo(iconImageUrl=$iconImageUrl, isIapEnabled=$isIapEnabled, gameInfo=$gameInfo, utmInfo=$utmInfo)"
    }
}
