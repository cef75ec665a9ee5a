/*
 * Wraps one GroupGameInfo for a ranking row. It copies the display fields once at construction and
 * holds mutable per-row UI state: install status as LiveData that the view binder observes, and a
 * one-shot feedback flag.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.galaxyranking

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.samsung.android.game.gamehome.network.gamelauncher.model.GroupGameInfo

class GalaxyRankingItem(
        val groupGameInfo: GroupGameInfo,
        val groupTitle: String,
        val isInVariousThemePage: Boolean
) {
    val gameName: String = groupGameInfo.gameName
    val companyName: String = groupGameInfo.companyName
    val iconUrl: String = groupGameInfo.iconImage.url
    val packageName: String = groupGameInfo.packageName
    val storeLink: String = groupGameInfo.link
    val rank: Int = groupGameInfo.rank

    val isAppInstalled = MutableLiveData<Boolean>(false)

    var isItemFeedbackNeeded: Boolean = false

    /**
     * Returns strategyPackageName unless it is null or empty, in which case it falls back to
     * packageName.
     */
    fun getPackageNameStrategyFirst(): String {
        val strategyPackageName = groupGameInfo.strategyPackageName
        return if (TextUtils.isEmpty(strategyPackageName))
            groupGameInfo.packageName
        else
            strategyPackageName
    }
}
