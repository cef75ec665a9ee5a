/*
 * Holds a game's overview: name, genre and price resources, company, icon, link, rating and
 * optional location. Two observable flags carry mutable state alongside these values.
 */
package app.detail3

import app.bigdata.LocationInfo
import com.samsung.android.game.gamehome.app_domain.model.GameType
import com.samsung.android.game.gamehome.network.gamelauncher.model.type.PriceType
import kotlinx.coroutines.flow.MutableStateFlow

internal data class DetailOverviewInfo(
    val gameName: String,
    val gameGenreResId: Int,
    val priceType: PriceType,
    val priceResId: Int,
    val companyName: String,
    val iconUrl: String,
    val packageName: String,
    val link: String,
    val iapSupport: Boolean,
    val gradeDescription: String?,
    val gradeImageUrl: String?,
    val restrictedAge: Int?,
    val gameType: GameType?,
    val storeId: Int?,
    val locationInfo: LocationInfo?
) : DetailInfo(0) {
    /**
     * Expanded state, starting false; declared in the body, so it is left out of equals and
     * hashCode.
     */
    internal val expandedFlow = MutableStateFlow(false)

    /**
     * Checked state, starting false; a copy gets its own new flow, not this one.
     */
    internal val checkedFlow = MutableStateFlow(false)
}
