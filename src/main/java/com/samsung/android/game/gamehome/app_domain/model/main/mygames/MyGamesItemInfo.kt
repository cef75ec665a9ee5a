/*
 * Describes one My Games entry: package, name, icon, play times, coupon, install and store flags,
 * an optional instant-game launch model, its GameType and its list position. Getters classify the
 * entry from gameType and isGalaxyStoreGame. Equals and hashCode cover all thirteen constructor
 * values.
 */
package com.samsung.android.game.gamehome.app_domain.model.main.mygames

import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.LaunchInstantGameModel

class MyGamesItemInfo(
    val gameIconUrl: String?,
    val gamePackageName: String,
    val gameName: String,
    val lastPlayTime: Long,
    val totalPlayTime: Int,
    val couponId: String?,
    val couponStatus: CouponStatus,
    val isAppInstalled: Boolean,
    val isGalaxyStoreGame: Boolean,
    val ipGameLaunchModel: LaunchInstantGameModel?,
    val itemId: String,
    val gameType: GameType,
    var position: Int,
) {

    /**
     * True only when gameType is IP1 or IP2; every other GameType gives false.
     */
    val isIpGame: Boolean
        get() = gameType == GameType.IP1 || gameType == GameType.IP2

    /**
     * Applies the same test as isIpGame, on the same two GameType values.
     */
    val isIpGameType: Boolean
        get() = gameType == GameType.IP1 || gameType == GameType.IP2
    
    val storeType: String
        get() = when {
            // The IP check runs first. An IP2 game with isGalaxyStoreGame true yields "IP", a
            // non-IP Galaxy Store game yields "GS", and everything else yields "GP".
            isIpGame -> "IP"
            isGalaxyStoreGame -> "GS"
            else -> "GP"
        }

    /**
     * Position is a var, yet it is compared here and hashed below. Entries for one game at
     * different positions are therefore unequal. Changing position on an instance held as a
     * hash-set element or map key makes it unfindable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyGamesItemInfo) return false

        if (gameIconUrl != other.gameIconUrl) return false
        if (gamePackageName != other.gamePackageName) return false
        if (gameName != other.gameName) return false
        if (lastPlayTime != other.lastPlayTime) return false
        if (totalPlayTime != other.totalPlayTime) return false
        if (couponId != other.couponId) return false
        if (couponStatus != other.couponStatus) return false
        if (isAppInstalled != other.isAppInstalled) return false
        if (isGalaxyStoreGame != other.isGalaxyStoreGame) return false
        if (ipGameLaunchModel != other.ipGameLaunchModel) return false
        if (itemId != other.itemId) return false
        if (gameType != other.gameType) return false
        if (position != other.position) return false

        return true
    }

    override fun hashCode(): Int {
        // A null icon URL, couponId or ipGameLaunchModel contributes 0. A Long hashes as its value
        // xor its upper 32 bits, so a lastPlayTime of 5 hashes to 5.
        var result = gameIconUrl?.hashCode() ?: 0
        result = 31 * result + gamePackageName.hashCode()
        result = 31 * result + gameName.hashCode()
        result = 31 * result + lastPlayTime.hashCode()
        result = 31 * result + totalPlayTime.hashCode()
        result = 31 * result + (couponId?.hashCode() ?: 0)
        result = 31 * result + couponStatus.hashCode()
        result = 31 * result + isAppInstalled.hashCode()
        result = 31 * result + isGalaxyStoreGame.hashCode()
        result = 31 * result + (ipGameLaunchModel?.hashCode() ?: 0)
        result = 31 * result + itemId.hashCode()
        result = 31 * result + gameType.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return "MyGamesItemInfo(gameIconUrl=$gameIconUrl, gamePackageName=$gamePackageName, gameName=$gameName, lastPlayTime=$lastPlayTime, totalPlayTime=$totalPlayTime, couponId=$couponId, couponStatus=$couponStatus, isAppInstalled=$isAppInstalled, isGalaxyStoreGame=$isGalaxyStoreGame, ipGameLaunchModel=$ipGameLaunchModel, itemId=$itemId, gameType=$gameType, position=$position)"
    }
}
