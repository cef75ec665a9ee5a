/*
 * Bundles several unrelated click handlers into one listener, choosing the handler from the kind
 * code. Each handler casts the two untyped constructor arguments to the types it expects. Kind 0
 * handles consent agreement, 1 switches tabs, 2 selects a coupon, 3 toggles video, 4 logs a detail
 * click, and higher kinds handle a play-on card. Arguments that do not match the kind throw
 * ClassCastException when clicked.
 */
package app.welcome2

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.analytics.events.StellaMainEvents
import app.appbar.ViewPagerTabOwner
import app.bigdata.GmpCouponItem
import app.bigdata.logger.GameDetailsLogger
import app.consent3.ValueTriple
import app.detail.ButtonProperties
import com.samsung.android.game.gamehome.app.instantdetail.model.InstantDetailInfo
import app.main.card.GameCardAdapter
import game.card.StellaPlayOnCardItem as PlayOnCardItem
import app.player.ServiceEngine
import app.promotions.ui.CouponsAdapter
import app.support2.TabBar
import app.support2.TabBarOwner
import app.video.VideoStateHolder
import app.welcome.ShowErrorToastAction
import com.google.android.material.appbar.model.view.ViewPagerAppBarView
import com.samsung.android.game.gamehome.app.welcome.turkiye.TurkiyeWelcomeFragment
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.secret.api.StellaServerLogger
import stella.client.ServerLogger

class TurkiyeDelegateClickListener(private val kind: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {
    private fun onAgreeClick() {
        val fragment = first as TurkiyeWelcomeFragment
        val agreeView = second as TextView
        // All three consent states are read at click time. The logging call takes marketing before
        // data sharing, while the navigation call takes data sharing before marketing.
        val isChecked = fragment.appHiddenCheckBox.isChecked
        val marketingAgree = fragment.marketingCheckBox.isChecked
        val dataSharing = fragment.binding.optionDataSharingAgreeCheckbox.isChecked
        fragment.viewModel.sendLoggingAfterAgree(isChecked, marketingAgree, dataSharing)
        val errorToast = ShowErrorToastAction(1, agreeView)
        fragment.viewModel.goToMainActivityAfterFinishingTasks(
            isChecked,
            dataSharing,
            marketingAgree,
            onError = errorToast
        )
    }

    /**
     * The target page is the clicked view's position among the tab bar's views. Nothing happens if
     * the app bar has no view pager.
     */
    private fun onTabClick(v: View) {
        val dotsAdapter = first as TabBarOwner
        val slides = (second as TabBar).tabViews
        val index = slides.indexOf(v)
        val viewPager = ((dotsAdapter as ViewPagerTabOwner).appBarView as ViewPagerAppBarView).viewpager
        if (viewPager != null) {
            val smooth = true
            viewPager.setCurrentItem(index, smooth)
        }
    }

    private fun onCouponClick() {
        val adapter = first as CouponsAdapter
        // A null coupon item passes this nullable cast but then fails the non-null assertion with
        // NullPointerException.
        val item = second as GmpCouponItem?
        adapter.onItemSelected.invoke(item!!)
    }

    /**
     * If the holder has no player, nothing happens. An active player is synced and deactivated. An
     * inactive one is first prepared when currentState() is 1, then synced and activated.
     */
    private fun onVideoButtonClick() {
        val videoHolder = first as VideoStateHolder
        val videoView = second as ImageButton
        (videoHolder.player as ServiceEngine?)?.let { player ->
            if (player.isActive()) {
                player.syncState()
                player.setActive(1, false)
            } else {
                if (player.currentState() == 1) {
                    player.prepare()
                }
                player.syncState()
                player.setActive(1, true)
            }
            // The button's activated flag is read back from the player after the change, so it
            // shows the player's actual state.
            videoView.isActivated = player.isActive()
        }
    }

    private fun logDetailButtonClick() {
        val item = first as ButtonProperties
        val item2 = second as InstantDetailInfo
        // Logs position 1 with an empty string and the detail info's payload text. detailsLogger
        // must be a GameDetailsLogger or the cast throws.
        val logger = item.detailsLogger as GameDetailsLogger
        val position = 1
        logger.logGameDetailPosition(position, "", item2.payload.toString())
    }

    private fun onStellaPlayOnClick() {
        val adapter = first as GameCardAdapter
        val shareItem = second as PlayOnCardItem
        val actions = adapter.actions
        // loggers must be a ValueTriple holding a BigDataLogger second and a ServerLogger third.
        // Both events are logged before the play-on result handler runs.
        val logger = actions.viewModels.loggers as ValueTriple
        (logger.second as BigDataLogger).logEventWithoutDetail(StellaMainEvents.evt901)
        (logger.third as ServerLogger).logClick(StellaServerLogger.Click.Character)
        actions.onStellaPlayOnResult(shareItem)
    }

    override fun onClick(v: View) {
        when(kind) {
            0 -> onAgreeClick()
            1 -> onTabClick(v)
            2 -> onCouponClick()
            3 -> onVideoButtonClick()
            4 -> logDetailButtonClick()
            else -> onStellaPlayOnClick()
        }
    }
}
