/*
 * Holds the data for one game entry as fixed constructor values plus a mutable selection flag, and
 * gives it hand-written value semantics. equals compares every constructor property in turn.
 * hashCode folds the same properties with the 31-multiplier pattern and appends two constant false
 * terms. toString prints those properties along with the same two constant flags. getStoreTag
 * derives a short tag from the game type and the store flag.
 */
package app.model.playlog

import com.samsung.android.game.gamehome.app_domain.model.GameType
import app.game.model.GameItem
import kotlinx.coroutines.flow.MutableStateFlow

class HomeMyGameInfo(
    val packageName: String,
    val itemId: String,
    val title: String,
    val gameType: GameType,
    val link: String,
    val iconUrl: String,
    val lastPlayTime: Long,

    val totalPlayTime: Long,
    val installTime: Long,
    val restrictedAge: Int,
    val isGame: Boolean,
    val isInstantPlay: Boolean,
    val isGalaxyStoreApp: Boolean,

    val isSuspended: Boolean,
    val isPinned: Boolean,
    val isLibrary: Boolean,
    val orientation: String,

    val company: String,
    val utmInfo: String,
    val loopBack: String,
    val gameItem: GameItem?,

) {
    /**
     * This flag is mutable and left out of equals, hashCode and toString, so toggling it never
     * changes equality or hash, and two entries that differ only in selection compare equal.
     */
    var selected: Boolean = false

    init {
        MutableStateFlow(true)
    }

    /**
     * The game type is checked before the store flag, so IP1, IP2 or SHELL_APK yields "IP" even
     * when isGalaxyStoreApp is true. Otherwise a true flag yields "GS", and everything else falls
     * through to "GP".
     */
    fun getStoreTag(): String {
        return when {
            gameType == GameType.IP1 || gameType == GameType.IP2 || gameType == GameType.SHELL_APK -> "IP"
            isGalaxyStoreApp -> "GS"
            else -> "GP"
        }
    }

    /**
     * Tests all 21 constructor properties in declaration order and returns at the first one that
     * differs; selected is never consulted.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HomeMyGameInfo) {
            return false
        }
        if (this.packageName != other.packageName) {
            return false
        }
        if (this.itemId != other.itemId) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        if (this.gameType != other.gameType) {
            return false
        }
        if (this.link != other.link) {
            return false
        }
        if (this.iconUrl != other.iconUrl) {
            return false
        }
        if (this.lastPlayTime != other.lastPlayTime) {
            return false
        }
        if (this.totalPlayTime != other.totalPlayTime) {
            return false
        }
        if (this.installTime != other.installTime) {
            return false
        }
        if (this.restrictedAge != other.restrictedAge) {
            return false
        }
        if (this.isGame != other.isGame) {
            return false
        }
        if (this.isInstantPlay != other.isInstantPlay) {
            return false
        }
        if (this.isGalaxyStoreApp != other.isGalaxyStoreApp) {
            return false
        }
        if (this.isSuspended != other.isSuspended) {
            return false
        }
        if (this.isPinned != other.isPinned) {
            return false
        }
        if (this.isLibrary != other.isLibrary) {
            return false
        }
        if (this.orientation != other.orientation) {
            return false
        }
        if (this.company != other.company) {
            return false
        }
        if (this.utmInfo != other.utmInfo) {
            return false
        }
        if (this.loopBack != other.loopBack) {
            return false
        }
        // Uses ==, so two null gameItem values count as equal, while a null against a non-null
        // value does not.
        return this.gameItem == other.gameItem
    }

    /**
     * Covers the same properties as equals, so equal instances always hash alike; repeated
     * multiplication by 31 can overflow Int and wrap, which still leaves a usable hash.
     */
    override fun hashCode(): Int {
        var result = this.packageName.hashCode()
        result = 31 * result + this.itemId.hashCode()
        result = 31 * result + this.title.hashCode()
        result = 31 * result + this.gameType.hashCode()
        result = 31 * result + this.link.hashCode()
        result = 31 * result + this.iconUrl.hashCode()
        result = 31 * result + this.lastPlayTime.hashCode()
        result = 31 * result + this.totalPlayTime.hashCode()
        result = 31 * result + this.installTime.hashCode()
        // An Int's hash is its own value, so restrictedAge is added directly; a running result of
        // 10 with an age of 12 gives 31 * 10 + 12 = 322.
        result = 31 * result + this.restrictedAge
        result = 31 * result + this.isGame.hashCode()
        result = 31 * result + this.isInstantPlay.hashCode()
        result = 31 * result + this.isGalaxyStoreApp.hashCode()
        result = 31 * result + this.isSuspended.hashCode()
        result = 31 * result + this.isPinned.hashCode()
        result = 31 * result + this.isLibrary.hashCode()
        result = 31 * result + this.orientation.hashCode()
        result = 31 * result + this.company.hashCode()
        result = 31 * result + this.utmInfo.hashCode()
        result = 31 * result + this.loopBack.hashCode()
        // A null gameItem contributes 0, which matches equals treating two nulls as equal.
        result = 31 * result + (this.gameItem?.hashCode() ?: 0)
        // hasCoupon and isCouponUsed are always false
        result = 31 * result + false.hashCode()
        // Each false term adds 1237, the JVM hash of false; because both terms are identical for
        // every instance, they cannot tell two entries apart.
        result = 31 * result + false.hashCode()
        return result
    }

    /**
     * Writes hasCoupon and isCouponUsed as literal false text after gameItem, matching the
     * constants in hashCode, and leaves out selected.
     */
    override fun toString(): String {
        return "HomeMyGameInfo(" +
                "packageName=$packageName, " +
                "itemId=$itemId, " +
                "title=$title, " +
                "gameType=$gameType, " +
                "link=$link, " +
                "iconUrl=$iconUrl, " +
                "lastPlayTime=$lastPlayTime, " +
                "totalPlayTime=$totalPlayTime, " +
                "installTime=$installTime, " +
                "restrictedAge=$restrictedAge, " +
                "isGame=$isGame, " +
                "isInstantPlay=$isInstantPlay, " +
                "isGalaxyStoreApp=$isGalaxyStoreApp, " +
                "isSuspended=$isSuspended, " +
                "isPinned=$isPinned, " +
                "isLibrary=$isLibrary, " +
                "orientation=$orientation, " +
                "company=$company, " +
                "utmInfo=$utmInfo, " +
                "loopBack=$loopBack, " +
                "gameItem=$gameItem, " +
                "hasCoupon=false, " +
                "isCouponUsed=" +
                "false" +
                ")"
    }
}
