/*
 * Holds one game entry for a games list: icon, package, name, play times, install and store flags,
 * launch model, id, type and position. Equality comes from the data class over the constructor
 * values. The hand-written hashCode and toString also take in the fixed coupon status and an empty
 * coupon slot.
 */
package app.mygames

import app.gametype.LaunchInstantGameModel
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.app_domain.model.main.mygames.CouponStatus

data class MyGamesItemInfo(
    val gameIconUrl: String?,
    val gamePackageName: String,
    val gameName: String,
    val lastPlayTime: Long,
    val totalPlayTime: Int,
    val isAppInstalled: Boolean,
    val isGalaxyStoreGame: Boolean,
    val ipGameLaunchModel: LaunchInstantGameModel,
    val itemId: String,
    val gameType: GameType,
    val position: Int,
) {
    /**
     * Declared in the body, so it is left out of the generated equals, copy and component
     * functions; every instance holds COUPON_NOT_EXIST.
     */
    val couponStatus = CouponStatus.COUPON_NOT_EXIST
    val isIpGame: Boolean
        get() = gameType == GameType.IP1 || gameType == GameType.IP2

    /**
     * Folds each value in with the multiply-by-31 pattern in a fixed order, and a null icon URL
     * counts as 0. Since couponStatus is the same for all instances, objects that are equal by
     * constructor values still hash alike.
     */
    override fun hashCode(): Int {
        var result = gameIconUrl?.hashCode() ?: 0
        result = 31 * result + gamePackageName.hashCode()
        result = 31 * result + gameName.hashCode()
        result = 31 * result + lastPlayTime.hashCode()
        result = 31 * result + totalPlayTime.hashCode()
        // the coupon id is always null and adds nothing
        result = 31 * result
        result = 31 * result + couponStatus.hashCode()
        result = 31 * result + isAppInstalled.hashCode()
        result = 31 * result + isGalaxyStoreGame.hashCode()
        result = 31 * result + ipGameLaunchModel.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + gameType.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return "MyGamesItemInfo(" +
                "gameIconUrl=$gameIconUrl, " +
                "gamePackageName=$gamePackageName, " +
                "gameName=$gameName, " +
                "lastPlayTime=$lastPlayTime, " +
                "totalPlayTime=$totalPlayTime, " +
                "couponId=null, " +
                "couponStatus=$couponStatus, " +
                "isAppInstalled=$isAppInstalled, " +
                "isGalaxyStoreGame=$isGalaxyStoreGame, " +
                "ipGameLaunchModel=$ipGameLaunchModel, " +
                "itemId=$itemId, " +
                "gameType=$gameType, " +
                "position=$position" +
                ")"
    }
}
