/*
 * Holds a ranked game entry and maps GameDisplayItem properties onto its fields the same way as
 * the plain entry. For example, packageName returns utmInfo and name returns slotId.
 */
package app.gamelist

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo

/**
 * rank is part of the generated equals and hashCode, so two entries that differ only in rank are
 * unequal. No interface property exposes rank.
 */
data class RankedGameItem(
    override val position: Int,
    val rcuId: String,
    val gameInfo: GameInfo,
    val thumbnailUrl: String,
    val utmInfo: String,
    val displayOrder: Int,
    override val displayType: DisplayType,
    val algoId: String,
    val loopback: String,
    val slotId: String,
    val pcAlgoId: String,
    val rank: Int,
) : GameDisplayItem {
    override val id: Int
        get() = displayOrder

    override val image: GameInfo
        get() = gameInfo

    override val packageName: String
        get() = utmInfo

    override val name: String
        get() = slotId

    override val subtitle: String
        get() = pcAlgoId

    override val genre: String
        get() = algoId

    override val bannerUrl: String
        get() = thumbnailUrl

    override val iconPath: String
        get() = loopback

    override val label: String
        get() = rcuId

    /**
     * Overridden so the text begins with Ranked and lists rank last.
     */
    override fun toString(): String =
        "Ranked(position=$position, rcuId=$rcuId, gameInfo=$gameInfo, thumbnailUrl=$thumbnailUrl, " +
            "utmInfo=$utmInfo, displayOrder=$displayOrder, displayType=$displayType, algoId=$algoId, " +
            "loopback=$loopback, slotId=$slotId, pcAlgoId=$pcAlgoId, rank=$rank)"
}
