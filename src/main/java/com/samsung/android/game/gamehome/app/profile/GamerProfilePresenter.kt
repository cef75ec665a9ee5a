/*
 * Routes clicks from the profile list holders to a GamerProfileEventHandler, with each click
 * method forwarding to exactly one handler method. The handler is held as a nullable reference,
 * and after detachView every call is a silent no-op.
 */
package com.samsung.android.game.gamehome.app.profile

import android.view.View
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.app_domain.model.profile.RecentPlayedGame
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import com.samsung.android.game.gamehome.app_domain.model.profile.myplaylogdetail.MyPlayLogDetailType

class GamerProfilePresenter(private var view: GamerProfileEventHandler?) {

    fun onPeriodSelected(periodType: PeriodType) {
        view?.onPeriodChanged(periodType)
    }

    /**
     * Dropping the reference means holders that still hold this presenter no longer reach the
     * departed screen.
     */
    fun detachView() {
        view = null
    }

    fun onEachPlayLogDetailClicked(detailType: EachPlayLogDetailType) {
        view?.onEachPlayLogDetailClick(detailType)
    }

    fun onMyPlayLogDetailClicked(type: MyPlayLogDetailType) {
        view?.onMyPlayLogDetailClick(type)
    }

    fun onHeaderClicked() {
        view?.onMoreClick()
    }

    fun onMoreClicked() {
        view?.onRefresh()
    }

    fun showRecentGameMenu(recentGame: RecentPlayedGame, anchorView: View) {
        this.view?.onItemClick(recentGame, anchorView)
    }

    fun onPlayLogClicked() {
        view?.onRetry()
    }

    fun onSettingsClicked() {
        view?.onShare()
    }
}
