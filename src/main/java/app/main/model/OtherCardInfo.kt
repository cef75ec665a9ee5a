/*
 * Describes a card with its slot, display order, display type, tracking identifiers and card type.
 * It forwards cardType to the CardInfo constructor and overrides CardInfo's slot, order and
 * tracking properties. Equality and hashing cover all nine constructor properties, so two cards
 * match only when every identifier and display setting agrees.
 */
package app.main.model

import com.samsung.android.game.gamehome.app_domain.model.main.MainCardInfo.CardType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType

class OtherCardInfo(
    override val slotId: String,
    override val displayOrder: Int,
    override val pcAlgoId: String,
    override val rcuId: String,
    val displayType: DisplayType,
    override val algoId: String,
    override val loopback: String,
    override val utmInfo: String,
    val cardType: CardType
) : CardInfo(cardType) {

    /**
     * Does not call super.equals, so equality rests only on the nine properties checked below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtherCardInfo) return false
        if (slotId != other.slotId) return false
        if (displayOrder != other.displayOrder) return false
        if (pcAlgoId != other.pcAlgoId) return false
        if (rcuId != other.rcuId) return false
        if (displayType != other.displayType) return false
        if (algoId != other.algoId) return false
        if (loopback != other.loopback) return false
        if (utmInfo != other.utmInfo) return false
        if (cardType != other.cardType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = slotId.hashCode()
        // displayOrder is an Int and enters the hash directly: a slotId hash of 5 and an order of
        // 3 give 31*5+3 = 158.
        result = 31 * result + displayOrder
        result = 31 * result + pcAlgoId.hashCode()
        result = 31 * result + rcuId.hashCode()
        result = 31 * result + displayType.hashCode()
        result = 31 * result + algoId.hashCode()
        result = 31 * result + loopback.hashCode()
        result = 31 * result + utmInfo.hashCode()
        result = 31 * result + cardType.hashCode()
        return result
    }

    override fun toString(): String {
        // The label prints as MainOtherCardInfo.
        return "MainOtherCardInfo(" +
                "slotId=$slotId," +
                " displayOrder=$displayOrder," +
                " pcAlgoId=$pcAlgoId," +
                " rcuId=$rcuId," +
                " displayType=$displayType," +
                " algoId=$algoId," +
                " loopback=$loopback," +
                " utmInfo=$utmInfo," +
                " cardType=$cardType" +
                ")"
    }
}
