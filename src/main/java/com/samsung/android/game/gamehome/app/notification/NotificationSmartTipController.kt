/*
 * Shows a one-time popover tip anchored just below a view on the notification page. register
 * checks popover support and reads a persisted flag on the IO dispatcher, then hands off to show.
 * show waits until the lifecycle is STARTED and delays three seconds. It then displays the popup
 * and clears the flag so that later registrations skip the tip. The shown popup is stored in
 * controller, and a SmartTipListener built around this controller handles both its dismiss and tip
 * events.
 */
package com.samsung.android.game.gamehome.app.notification

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import listener.SmartTipListener
import app.popup.PopoverOptions
import repository.GameLauncherSettingRepository
import app.common.OwnerTipPopup

class NotificationSmartTipController(private val repository: GameLauncherSettingRepository) {

    /**
     * showSmartTipOnView stores each popup it displays here.
     */
    var controller: OwnerTipPopup? = null

    /**
     * Register and show Notification SmartTip.
     *
     * @param view is anchor of popover.
     */
    fun register(view: View, lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

            if (!PopoverOptions.isPopoverSupported()) {
                // Can't support popover
                return@launch
            }

            val key = "pref_key_need_to_show_notification_page_smart_tip"

            // A missing key defaults to true, meaning the tip has not been shown yet. first()
            // reads the current value and stops collecting. The cast throws if the repository is
            // another implementation.
            val needToShowSmartTip = (repository as GameLauncherSettingRepositoryImpl).preferenceSource
                .getFlag(key, true)
                .first()

            if (needToShowSmartTip) {
                // show launches its own coroutine on lifecycleScope's default main dispatcher, so
                // the view work does not run on the IO thread.
                show(view, lifecycleOwner)
            }
        }
    }

    private fun show(view: View, lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle reruns its block every time the lifecycle re-enters STARTED, and
            // this local flag stops a second display. If the lifecycle drops below STARTED during
            // the delay, the block is cancelled before shown is set, and the full delay restarts
            // on the next start.
            var shown = false
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (shown) return@repeatOnLifecycle
                delay(SHOW_DELAY)

                showSmartTipOnView(view)
                // Clearing the persisted flag afterwards makes every later register call skip the
                // tip.
                shown = true

                // update
                val key = "pref_key_need_to_show_notification_page_smart_tip"
                (repository as GameLauncherSettingRepositoryImpl).preferenceSource.setFlag(key, false)
            }
        }
    }

    private fun showSmartTipOnView(view: View) {
        val context = view.context
        val rect = Rect()
        // Fills rect with the view's visible bounds in root-relative coordinates.
        view.getGlobalVisibleRect(rect)

        val marginBottom = context.resources.getDimensionPixelSize(R.dimen.notificationlist_more_smart_tip_margin_bottom)
        val marginStart = context.resources.getDimensionPixelSize(R.dimen.notificationlist_more_smart_tip_margin_start)
        // In RTL the start margin is negated, so the offset moves in the opposite horizontal
        // direction.
        val marginStartModified = if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            marginStart * -1
        } else {
            marginStart
        }

        // Example: with rect.left 40, rect.bottom 200, marginStart 16 and marginBottom 30, offsetX
        // is 56 in LTR or 24 in RTL, and offsetY is 170.
        val offsetX = rect.left + marginStartModified
        val offsetY = rect.bottom - marginBottom

        OwnerTipPopup(view).apply {
            // If either offset is negative, the popup keeps its default flipped state and offsets.
            if (offsetX >= 0 && offsetY >= 0) {
                flipped = false
                this.offsetX = offsetX
                this.offsetY = offsetY
            }

            text = context.getString(R.string.notificationlist_smart_tip)
            // The same listener handles dismiss and tip events
            val tipListener = SmartTipListener(this@NotificationSmartTipController)
            onDismiss = tipListener
            listener = tipListener

            showOnOwner()
            this@NotificationSmartTipController.controller = this
        }
    }

    private companion object {
        /**
         * The delay in milliseconds before the tip appears.
         */
        const val SHOW_DELAY = 3000L
    }
}
