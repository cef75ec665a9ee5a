/*
 * Routes taps on the gamer profile screen to the fragment held in `fragment`. Each handler logs an
 * analytics event through the fragment's bigData, then navigates, launches an activity for a
 * result, or starts a game. Most GamerProfileEventHandler overrides just forward to the public
 * methods. Every method returns without effect while fragment is null, so it must be set before
 * events arrive.
 */
package com.samsung.android.game.gamehome.app.profile

import app.analytics.events.GH8ProfileEvents
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.app.profile.edit.EditProfileActivity
import com.samsung.android.game.gamehome.app_domain.model.profile.PeriodType
import com.samsung.android.game.gamehome.app_domain.model.profile.eachplaylogdetail.EachPlayLogDetailType
import app.flow.ProfileToEachPlayLogDetailAction
import app.flow.ProfileToMyPlayLogDetailAction
import com.samsung.android.game.gamehome.app_domain.model.profile.RecentPlayedGame
import com.samsung.android.game.gamehome.app_domain.model.profile.myplaylogdetail.MyPlayLogDetailType
import logging.Logger
import app.consent3.NavigationHelper

/**
 * User interaction actions for [GamerProfileFragment]; the list's holders reach them through
 * [GamerProfilePresenter].
 */
class GamerProfileActions : GamerProfileEventHandler {
    /**
     * Each method reads this once into a local, so the rest of the call works on one non-null
     * reference; setting it to null makes all handlers no-ops.
     */
    var fragment: GamerProfileFragment? = null

    fun openEditProfile() {
        val fragment = fragment ?: return
        fragment.bigData.newEventBuilder(GH8ProfileEvents.editProfileClicked).send()
        val intent = Intent(fragment.context, EditProfileActivity::class.java)
        // The edit screen's result comes back through secondResultLauncher, which is kept apart
        // from the firstResultLauncher used for sign-in in requestSignIn.
        fragment.secondResultLauncher.launch(intent)
    }

    fun changePeriodType(periodType: PeriodType) {
        val fragment = fragment ?: return
        fragment.changePeriodType(periodType)
    }

    fun onEachPlayLogDetailSelected(eachPlayLogType: EachPlayLogDetailType) {
        val fragment = fragment ?: return

        // PLAYED_THE_MOST and OPENED_MOST_OFTEN have their own events, and every other type is
        // logged as a longest-session click. The navigation below runs for all types.
        when (eachPlayLogType) {
            EachPlayLogDetailType.PLAYED_THE_MOST -> {
                fragment.bigData.logEventWithoutDetail(GH8ProfileEvents.longestPlayedGameClicked)
            }

            EachPlayLogDetailType.OPENED_MOST_OFTEN -> {
                fragment.bigData.logEventWithoutDetail(GH8ProfileEvents.mostPlayedGameClicked)
            }

            else -> {
                fragment.bigData.logEventWithoutDetail(GH8ProfileEvents.longestSessionGameClicked)
            }
        }

        NavigationHelper.navigate(fragment, ProfileToEachPlayLogDetailAction(eachPlayLogType))
    }

    fun requestSignIn() {
        val fragment = this.fragment ?: return

        // An intent is built only when a context exists and no Samsung account is registered.
        // Otherwise it stays null and nothing is launched, and an error is logged if an account is
        // already registered.
        val intent = fragment.context?.let {
            if (!SamsungAccountUtil.isSamsungAccountRegistered(it)) {
                Intent("com.solvalor.action.samsungaccount.SIGNIN_POPUP").apply {
                    putExtra("client_id", "YOUR_CLIENT_ID")
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            } else {
                Logger.error("Do not call this when signed in")
                null
            }
        }

        intent?.let {
            fragment.firstResultLauncher.launch(it)
        }
    }

    /**
     * Retry, period change and share are thin forwards to the public methods above; share opens
     * the profile editor.
     */
    override fun onRetry() = requestSignIn()

    override fun onPeriodChanged(periodType: PeriodType) = changePeriodType(periodType)

    override fun onShare() = openEditProfile()

    override fun onEachPlayLogDetailClick(type: EachPlayLogDetailType) = onEachPlayLogDetailSelected(type)

    /** Logs the tapped summary card's event, then opens its detail. */
    override fun onMyPlayLogDetailClick(type: MyPlayLogDetailType) {
        val fragment = fragment ?: return
        // Only four summary types map to an event. For any other type the when yields null, so
        // logging is skipped but the navigation below still happens.
        when (type) {
            MyPlayLogDetailType.PLAY_TIME -> GH8ProfileEvents.playTimeClicked
            MyPlayLogDetailType.PLAY_COUNT -> GH8ProfileEvents.gamesPlayedClicked
            MyPlayLogDetailType.MOST_PLAYED_CATEGORY -> GH8ProfileEvents.favoriteGenreClicked
            MyPlayLogDetailType.FAVORITE_TIME_OF_DAY -> GH8ProfileEvents.mostPlayedTimeClicked
            else -> null
        }?.let { fragment.bigData.logEventWithoutDetail(it) }
        NavigationHelper.navigate(fragment, ProfileToMyPlayLogDetailAction(type))
    }

    /**
     * Plays the recently played game. The shown game is the dashboard's own entry, which
     * PlayGameHelper launches (an instant game through its launch model).
     */
    override fun onItemClick(game: RecentPlayedGame, view: View) {
        val fragment = fragment ?: return
        fragment.bigData.logEventWithoutDetail(GH8ProfileEvents.recentlyPlayedClicked)
        // If no dashboard data or recent game is loaded yet, the click is still logged but nothing
        // is launched.
        val recentGame = fragment.viewModel.dashboardData.value?.commonPlayLogInfo?.recentPlayedGame ?: return
        fragment.viewModel.playGameHelper.playGame(
            view.context, view, NavHostFragment.findNavController(fragment), recentGame, fragment.lifecycleScope
        )
    }

    // The tutorial card (logType 1) that calls these two is not in this list; nothing in the tree
    // tells what its header and more buttons did.
    override fun onMoreClick() {}

    override fun onRefresh() {}
}
