/*
 * Holds one For You card: slot, display order, algorithm, rcuId, loopback and utm values that
 * override MainCardInfo members, plus a DisplayType and the list of games shown. The superclass is
 * always built with CardType.ForYou. Value equality and hashing are written out over all nine
 * constructor values, in the same order in both methods.
 */
package com.samsung.android.game.gamehome.app_domain.model.main.foryou

import com.samsung.android.game.gamehome.app_domain.model.main.MainCardInfo
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType

class ForYouCardInfo(
    override val slotId: String,
    override val displayOrder: Int,
    override val pcAlgoId: String,
    override val rcuId: String,
    val displayType: DisplayType,
    override val algoId: String,
    override val loopback: String,
    override val utmInfo: String,
    val gameList: List<Any?>
) : MainCardInfo(MainCardInfo.CardType.ForYou) {

    /**
     * The card type held by MainCardInfo is not compared here, because every instance of this
     * class passes CardType.ForYou.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForYouCardInfo) return false

        if (slotId != other.slotId) return false
        if (displayOrder != other.displayOrder) return false
        if (pcAlgoId != other.pcAlgoId) return false
        if (rcuId != other.rcuId) return false
        if (displayType != other.displayType) return false
        if (algoId != other.algoId) return false
        if (loopback != other.loopback) return false
        if (utmInfo != other.utmInfo) return false
        // List equality checks the size and then each element in order using that element's own
        // equals. Elements are Any?, so null matches only null, and the runtime element types
        // decide the rest.
        if (gameList != other.gameList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = slotId.hashCode()
        // For an Int, hashCode is the value itself, so displayOrder 3 adds exactly 3 at this step.
        result = 31 * result + displayOrder.hashCode()
        result = 31 * result + pcAlgoId.hashCode()
        result = 31 * result + rcuId.hashCode()
        result = 31 * result + displayType.hashCode()
        result = 31 * result + algoId.hashCode()
        result = 31 * result + loopback.hashCode()
        result = 31 * result + utmInfo.hashCode()
        result = 31 * result + gameList.hashCode()
        return result
    }

    override fun toString(): String {
        return "ForYouCardInfo(slotId=$slotId, displayOrder=$displayOrder, pcAlgoId=$pcAlgoId, rcuId=$rcuId, displayType=$displayType, algoId=$algoId, loopback=$loopback, utmInfo=$utmInfo, gameList=$gameList)"
    }
}
