/*
 * Wraps one game entry of a ranking group for display, exposing selected GroupGameInfo fields
 * directly and adding two mutable flags. Equality, hashing and the text form use only the three
 * constructor values.
 */
package com.samsung.android.game.gamehome.app.ranking

import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo

class GalaxyRankingItem(
    val groupGameInfo: GroupGameInfo,
    val groupTitle: String,
    val isInVariousThemePage: Boolean
) {
    val gameName = groupGameInfo.gameName
    val companyName = groupGameInfo.companyName
    val iconUrl = groupGameInfo.iconImage.url
    val packageName = groupGameInfo.packageName
    val link = groupGameInfo.link
    val rank = groupGameInfo.rank
    /**
     * This is display state set after construction. It takes no part in equals or hashCode, so
     * flipping it leaves an item equal to its earlier self.
     */
    var highlighted = false
    var installed = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalaxyRankingItem) return false

        if (groupGameInfo != other.groupGameInfo) return false
        if (groupTitle != other.groupTitle) return false
        if (isInVariousThemePage != other.isInVariousThemePage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = groupGameInfo.hashCode()
        result = 31 * result + groupTitle.hashCode()
        result = 31 * result + isInVariousThemePage.hashCode()
        return result
    }

    override fun toString(): String {
        return "GalaxyRankingItem(groupGameInfo=$groupGameInfo, groupTitle=$groupTitle, isInVariousThemePage=$isInVariousThemePage)"
    }
}
