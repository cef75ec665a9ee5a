/*
 * Packages the five values a ranking list needs to open a game's detail screen as navigation
 * directions. These are a fixed action id plus an argument Bundle built fresh on every read, with
 * each value stored under a key equal to its property name.
 */
package app.model.recommend

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.constant.GameType
import java.io.Serializable

data class RankingToDetailDirections(
    val gameType: GameType,
    val packageName: String,
    val gameId: String,
    val storeType: String,
    val downloadLink: String,
) : NavDirections {
    override val actionId: Int = R.id.action_ranking_to_detail

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // GameType is checked by reflection, and Parcelable wins over Serializable; if it is
            // neither, no gameType key is written at all.
            if (Parcelable::class.java.isAssignableFrom(GameType::class.java)) {
                result.putParcelable("gameType", gameType as Parcelable)
            } else {
                if (Serializable::class.java.isAssignableFrom(GameType::class.java)) {
                    result.putSerializable("gameType", gameType as Serializable)
                }
            }
            result.putString("packageName", packageName)
            result.putString("gameId", gameId)
            result.putString("storeType", storeType)
            result.putString("downloadLink", downloadLink)
            return result
        }

    override fun toString(): String =
        "ActionRankingToDetail(gameType=$gameType, packageName=$packageName, gameId=$gameId, " +
            "storeType=$storeType, downloadLink=$downloadLink)"
}
