/*
 * Shows a challenges tip popup on the given view only when the fragment is attached, the hero tip
 * use case agrees and the toolbar tip is eligible. The popup's action listener gets the state's
 * tip callback and a scene number derived from the stored launch count, and the popup is posted to
 * the view rather than shown directly.
 */
package com.samsung.android.game.gamehome.app.home

import android.view.View
import callback.IndexedRunnable
import callback.TipActionListener
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.flow.first
import tip.TipPopup
import toolbartip.ToolbarTipEligibility

internal suspend fun HomeFragment.showHeroPromotionTip(
    fragment: HomeFragment,
    view: View,
    tipState: HomeActions,
) {
    if (!fragment.isAdded) {
        return // Detached from Activity
    }
    val isToBeShown = fragment.homeViewModel.checkHeroTipUseCase()
    if (!isToBeShown || !ToolbarTipEligibility.isEligible()) {
        return
    }
    val launchCountIp2 = (fragment.settingRepository as GameLauncherSettingRepositoryImpl)
        .preferences.getIntFlow(0, "pref_key_app_launch_count_since_ip2").first()
    // Integer division groups launches by fives: 12 launches give scene 2, and 0 to 4 give scene
    // 0.
    val scene = launchCountIp2 / 5
    val browseChallenges = tipState.tipCallback
    val mytip: TipPopup = TipPopup(view, 0).apply {
        message = fragment.getString(R.string.my_challenges_tip)
        refresh()
        actionListener = TipActionListener(browseChallenges, scene, this)
        popupListener = actionListener
    }
    try {
        // Shows the tip once the view has been laid out; a failure is ignored.
        view.post(IndexedRunnable(view, 15, mytip))
    } catch (t: Throwable) {
    }
}
