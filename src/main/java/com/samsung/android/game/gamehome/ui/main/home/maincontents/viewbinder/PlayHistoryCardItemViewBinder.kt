/*
 * Binds the play history card: it applies horizontal margins, routes header clicks to
 * onHeaderClicked, and subscribes to two LiveData values held by the item. The history list
 * switches the card between a nested list of entries and an empty-state message. The new-badge
 * flag shows or hides the badge. Every observer is registered against the lifecycleOwner given at
 * construction, so it follows that owner's lifecycle rather than the view's.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.viewbinder

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.home.maincontents.model.PlayHistoryCardItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper
import com.samsung.android.game.gamehome.ui.playhistory.PlayHistoryItemViewBinder
import com.samsung.android.game.gamehome.util.recyclerview.SeslDividerItemDecoration
import com.samsung.android.game.gamehome.utility.NetworkUtil
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class PlayHistoryCardItemViewBinder(
    private val lifecycleOwner: LifecycleOwner,
) :
    ItemViewBinder<PlayHistoryCardItem>(R.layout.view_play_history_card) {

    var onHeaderClicked: ((view: View) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, item: PlayHistoryCardItem) {
        MainContentItemMarginHelper.applyHorizontalMargin(viewHolder.root)
        viewHolder.get<View>(R.id.header).setOnClickListener {
            onHeaderClicked?.invoke(it)
        }
        val badgeView = viewHolder.get<View>(R.id.badge)
        // The description is set on every bind, whether or not the badge ends up visible;
        // observeNewBadge decides visibility later.
        badgeView.contentDescription = viewHolder.context.getText(R.string.new_content_available)
        observePlayHistoryItemList(viewHolder, item)
        observeNewBadge(viewHolder, item)
    }

    /**
     * Shows exactly one of the list and the empty-state view. When the list is empty, the title
     * depends on the network at the moment of the update: offline gives the generic try-again
     * message, and online gives the no-history text.
     */
    private fun updateHistoryViewVisible(
        recyclerView: View,
        noHistoryView: View,
        noHistoryTitle: TextView,
        isHistoryVisible: Boolean,
    ) {
        if (isHistoryVisible) {
            recyclerView.visibility = View.VISIBLE
            noHistoryView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.GONE
            noHistoryView.visibility = View.VISIBLE
            noHistoryTitle.text = with(noHistoryView.context) {
                if (!NetworkUtil.isConnected(this)) {
                    getString(R.string.something_went_wrong_try_again_later)
                } else {
                    getString(R.string.play_history_no_history)
                }
            }
        }
    }

    private fun observePlayHistoryItemList(viewHolder: ViewHolder, item: PlayHistoryCardItem) {
        val recyclerView = viewHolder.get<RecyclerView>(R.id.recycler_view)
        val noHistoryView = viewHolder.get<View>(R.id.no_history_view)
        val noHistoryTitle = viewHolder.get<TextView>(R.id.no_history_title)
        // Removing this owner's earlier observers first stops a rebind of the same item from
        // stacking callbacks, each of which would rebuild the list.
        item.playHistoryItemList.removeObservers(lifecycleOwner)
        item.playHistoryItemList.observe(lifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                updateHistoryViewVisible(
                    recyclerView = recyclerView,
                    noHistoryView = noHistoryView,
                    noHistoryTitle = noHistoryTitle,
                    isHistoryVisible = false
                )
            } else {
                updateHistoryViewVisible(
                    recyclerView = recyclerView,
                    noHistoryView = noHistoryView,
                    noHistoryTitle = noHistoryTitle,
                    isHistoryVisible = true
                )
                // Each non-empty emission rebuilds the nested list from scratch with the given
                // entries. It uses a history item binder, a divider decoration and the bottom
                // dummy binder.
                RecyclerViewBuilder(recyclerView)
                    .addViewBinder(PlayHistoryItemViewBinder(true))
                    .addItemDecoration(SeslDividerItemDecoration(recyclerView, null))
                    .addViewBinder(PlayHistoryCardBottomDummyItemViewBinder())
                    .setViewAppearingEventEnabled(true)
                    .build(list)
            }
        }
    }


    private fun observeNewBadge(viewHolder: ViewHolder, item: PlayHistoryCardItem) {
        // This uses the same remove-then-observe order as the list, so only one badge observer per
        // owner stays active on this LiveData.
        item.isNeedToShowNewBadge.removeObservers(lifecycleOwner)
        item.isNeedToShowNewBadge.observe(lifecycleOwner) { isNeedToShowNewBadge ->
            val badgeView = viewHolder.get<View>(R.id.badge)
            if (isNeedToShowNewBadge) {
                badgeView.visibility = View.VISIBLE
            } else {
                badgeView.visibility = View.GONE
            }
        }
    }
}
