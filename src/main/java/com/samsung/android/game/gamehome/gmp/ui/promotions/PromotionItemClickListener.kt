/*
 * Handles taps on the cards of one events tab, where kind picks the card type: 0 for event cards,
 * anything else for notification cards. A tap must first pass the fragment's debounce. It then
 * opens the card's target and hands the read or clicked bookkeeping to coroutines in the view
 * model's scope, so that work outlives the tap itself.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.NonCancellable

import android.content.Intent
import android.net.Uri

import com.samsung.android.game.gamehome.gmp.ui.web.GmpWebActivity

import coroutines.Builders
import coroutines.NonCancellableContext

import com.samsung.android.game.gamehome.gmp.ui.promotions.EventsTabFragmentBase

import items.EventItem
import items.NotificationItem
import com.samsung.android.game.gamehome.gmp.ui.promotions.list.PromotionItemListener

import androidx.lifecycle.viewModelScope

import util.IntentUtils

class PromotionItemClickListener(private val fragment: EventsTabFragmentBase, private val kind: Int) :
    PromotionItemListener {
    override fun onItemClick(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if value is null or not an EventItem, so the adapter must pass
                // the card type that matches kind.
                val promotionCardItem = value as EventItem
                val event = promotionCardItem.event
                if (fragment.clickDebounce.isBlocked()) {
                    return
                }
                GmpWebActivity.start(fragment.requireContext(), event.title, Uri.parse(event.url))
                val viewModel = fragment.viewModel
                val events = listOf(event)
                // Runs the view model's setEventRead work in its scope under NonCancellable, so
                // the read mark is stored even if the screen closes right away.
                Builders.launch(
                    viewModel.viewModelScope, NonCancellable, null,
                    `PromotionsViewModel$setEventRead$1`(events, viewModel, null), 2
                )
            }
            else -> {
                val item = value as NotificationItem
                val notification = item.notification
                if (fragment.clickDebounce.isBlocked()) {
                    return
                }
                // A notification without a link opens nothing but still gets the updates below.
                notification.linkUrl?.let { url ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    fragment.context?.let { IntentUtils.startActivitySafely(it, intent, false) }
                }

                val viewModel = fragment.viewModel
                // Skipped for a notification that was clicked before and is no longer unread, so
                // repeat taps send no further update.
                if (!notification.isClicked || notification.isUnread()) {
                    Builders.launch(
                        viewModel.viewModelScope, Dispatchers.IO, null,
                        `PromotionsViewModel$onClickNotification$1`(viewModel, null, item), 2
                    )
                }
                // This is independent of the check above, so the second step runs for any
                // notification flagged removeOnClick, even on a repeat tap.
                if (notification.removeOnClick) {
                    Builders.launch(
                        viewModel.viewModelScope, NonCancellable, null,
                        `PromotionsViewModel$onClickNotification$2`(viewModel, null, item), 2
                    )
                }
            }
        }
    }

    override fun onItemDismissed(value: Any?) {
        when (kind) {
            0 -> value as EventItem
            else -> value as NotificationItem
        }
    }
}
