/*
 * Holds one plain game entry and exposes it through GameDisplayItem by returning one constructor
 * field from each interface property. The getters only read fields, and the data class builds
 * equality and hashing from all eleven constructor values.
 */
package app.gamelist

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo

data class NormalGameItem(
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
) : GameDisplayItem {
    /**
     * The id is displayOrder rather than position, so two items with the same displayOrder report
     * the same id.
     */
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

    override fun toString(): String =
        "Normal(position=$position, rcuId=$rcuId, gameInfo=$gameInfo, thumbnailUrl=$thumbnailUrl, " +
            "utmInfo=$utmInfo, displayOrder=$displayOrder, displayType=$displayType, algoId=$algoId, " +
            "loopback=$loopback, slotId=$slotId, pcAlgoId=$pcAlgoId)"
}
