/*
 * Data carrier for a For You main card. It fixes CardType.ForYou in MainCardInfo and exposes its
 * private tracking fields only through the overridden accessors, while the display type and game
 * list stay public properties.
 */
package domain.foryou

import com.samsung.android.game.gamehome.app_domain.model.main.MainCardInfo
import com.samsung.android.game.gamehome.app_domain.model.main.MainCardInfo.CardType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType

/**
 * As a data class, its equality and copy cover all nine constructor values, the private ones
 * included.
 */
data class ForYouCardInfo(
    private val slotId: String,
    private val displayOrder: Int,
    private val pcAlgoId: String,
    private val rcuId: String,
    val displayType: DisplayType,
    private val algoId: String,
    private val loopback: String,
    private val utmInfo: String,
    val gameList: ArrayList<ForYouGameInfo>,
) : MainCardInfo(CardType.ForYou) {
    override fun slotId(): String = slotId

    override fun displayOrder(): Int = displayOrder

    override fun pcAlgoId(): String = pcAlgoId

    override fun rcuId(): String = rcuId

    override fun algoId(): String = algoId

    override fun loopback(): String = loopback

    override fun utmInfo(): String = utmInfo
}
