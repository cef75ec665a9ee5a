/*
 * Binds the notification card. A header click calls onHeaderClicked and logs an event. The card's
 * two LiveData fields drive the inner list and the new badge. Each bind builds a new inner adapter
 * and re-subscribes under the given lifecycle owner after dropping that owner's earlier observers,
 * so the view follows only the item it was last bound to. An empty list shows the no-item view in
 * place of the list. Otherwise the notifications are shown with one bottom dummy row after them.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.notification

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.ui.main.home.maincontents.util.MainContentItemMarginHelper
import com.samsung.android.game.gamehome.util.recyclerview.SeslDividerItemDecoration
import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.RecyclerViewBuilder
import evvevex.lib.recyclerview.ViewHolder

class NotificationCardItemViewBinder(
    private val lifecycleOwner: LifecycleOwner
) : ItemViewBinder<NotificationCardItem>(R.layout.view_notification_card) {
    var onHeaderClicked: ((View) -> Unit)? = null
    var onNotiItemClicked: ((View, NotiItem) -> Unit)? = null

    override fun bind(viewHolder: ViewHolder, data: NotificationCardItem) {
        MainContentItemMarginHelper.applyHorizontalMargin(viewHolder.root)

        viewHolder.get<View>(R.id.header).setOnClickListener {
            onHeaderClicked?.invoke(it)
            BigData.logEvent(LogData.Main.notificationMore)
        }

        getBadge(viewHolder).contentDescription = viewHolder.context.getText(R.string.new_content_available)

        observeNotificationList(viewHolder, data)
        observeNewBadge(viewHolder, data)
    }

    private fun observeNotificationList(viewHolder: ViewHolder, item: NotificationCardItem) {
        val recyclerView = viewHolder.get<RecyclerView>(R.id.recycler_view)
        val noItem = viewHolder.get<View>(R.id.no_item)

        recyclerView.isNestedScrollingEnabled = false

        val viewAdapter = RecyclerViewBuilder(recyclerView)
            .addViewBinder(createNotificationCardListItemViewBinder())
            .addViewBinder(NotificationCardListBottomDummyItemViewBinder())
            .addItemDecoration(SeslDividerItemDecoration(recyclerView, null))
            .setViewAppearingEventEnabled(true)
            .build()

        with(item.notificationItemList) {
            // Drops every observer this owner holds on this LiveData, so binding the same item
            // again does not stack observers or update an older view.
            removeObservers(lifecycleOwner)
            observe(lifecycleOwner) { notificationItems ->

                if (notificationItems.isEmpty()) {
                    recyclerView.visibility = View.GONE
                    noItem.visibility = View.VISIBLE
                } else {
                    recyclerView.visibility = View.VISIBLE
                    noItem.visibility = View.GONE

                    // For example, three notifications become a four-entry list whose last entry
                    // is the dummy item, drawn by the dummy row binder.
                    val customDataList = notificationItems.toMutableList<Any>().also {
                        it.add(NotificationCardListBottomDummyItem())
                    }

                    viewAdapter.setDataList(customDataList)
                }
            }
        }
    }

    private fun createNotificationCardListItemViewBinder(): NotificationCardListItemViewBinder {
        return NotificationCardListItemViewBinder().also {
            // Copies the callback's value at this moment, so onNotiItemClicked must be set before
            // bind; a later assignment does not reach this item binder.
            it.onClickItem = onNotiItemClicked
        }
    }

    private fun observeNewBadge(viewHolder: ViewHolder, item: NotificationCardItem) {
        with(item.needToShowNewBadge) {
            removeObservers(lifecycleOwner)
            observe(lifecycleOwner) {
                // True shows the badge; false sets it to GONE, so it takes no space in the layout.
                getBadge(viewHolder).visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    private fun getBadge(viewHolder: ViewHolder): View {
        return viewHolder.get<View>(R.id.badge)
    }
}
