/*
 * Carries one game's info with its display and tracking values, plus a mutable position, and gives
 * it hand-written equality, hashing and text. Unlike the constructor values, position is assigned
 * after construction, yet it takes part in equals, hashCode and toString.
 */
package foryou

import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo

class Game(
    val gameInfo: GameInfo,
    val iconUrl: String,
    val isGalaxyStoreApp: Boolean,
    val isDigitalWellbeingSuspended: Boolean,
    val rcuId: String,
    val utmInfo: String,
    val displayOrder: Int,
    val displayType: DisplayType,
    val slotId: String,
    val pcAlgoId: String,
    val algoId: String,
    val loopback: String
) {
    /**
     * Starts at 0 and is compared in equals and used as the seed of hashCode, so assigning a new
     * position changes both. Two Games built from identical arguments compare unequal once their
     * positions differ.
     */
    var position: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Game) return false

        if (position != other.position) return false
        if (gameInfo != other.gameInfo) return false
        if (iconUrl != other.iconUrl) return false
        if (isGalaxyStoreApp != other.isGalaxyStoreApp) return false
        if (isDigitalWellbeingSuspended != other.isDigitalWellbeingSuspended) return false
        if (rcuId != other.rcuId) return false
        if (utmInfo != other.utmInfo) return false
        if (displayOrder != other.displayOrder) return false
        if (displayType != other.displayType) return false
        if (slotId != other.slotId) return false
        if (pcAlgoId != other.pcAlgoId) return false
        if (algoId != other.algoId) return false
        if (loopback != other.loopback) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash with position, so for position 2 the next step gives 31 * 2 +
        // gameInfo.hashCode(). Every property that equals compares is folded in, which keeps equal
        // Games at equal hashes.
        var result = position
        result = 31 * result + gameInfo.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + isGalaxyStoreApp.hashCode()
        result = 31 * result + isDigitalWellbeingSuspended.hashCode()
        result = 31 * result + rcuId.hashCode()
        result = 31 * result + utmInfo.hashCode()
        // displayOrder is an Int, so its own value is added; a running result of 5 with order 3
        // gives 31 * 5 + 3 = 158.
        result = 31 * result + displayOrder
        result = 31 * result + displayType.hashCode()
        result = 31 * result + slotId.hashCode()
        result = 31 * result + pcAlgoId.hashCode()
        result = 31 * result + algoId.hashCode()
        result = 31 * result + loopback.hashCode()
        return result
    }

    override fun toString(): String {
        return "Game(" +
                "position=$position, " +
                "gameInfo=$gameInfo, " +
                "iconUrl=$iconUrl, " +
                "isGalaxyStoreApp=$isGalaxyStoreApp, " +
                "isDigitalWellbeingSuspended=$isDigitalWellbeingSuspended, " +
                "rcuId=$rcuId, " +
                "utmInfo=$utmInfo, " +
                "displayOrder=$displayOrder, " +
                "displayType=$displayType, " +
                "slotId=$slotId, " +
                "pcAlgoId=$pcAlgoId, " +
                "algoId=$algoId, " +
                "loopback=$loopback" +
                ")"
    }
}
