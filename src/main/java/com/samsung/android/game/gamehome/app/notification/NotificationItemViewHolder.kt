/*
 * Renders one notification entry and routes its interactions to the shared ItemActionHandler. On
 * each bind it starts coroutines in the binding's scope that follow the select-all flow and the
 * item's own selection flow. It then fills in the name, icon, texts and read styling, and sets the
 * time label once the row is attached to a window. Clicks, long presses and touches go to the
 * handler, and a layout transition is installed shortly after a draw. The adapter calls cancelAll
 * on this holder when it is recycled.
 */
package com.samsung.android.game.gamehome.app.notification

import android.animation.LayoutTransition
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.app.notification.model.NotiItem
import com.samsung.android.game.gamehome.app.notification.model.NotiItemInfo
import com.samsung.android.game.gamehome.app.recyclerview.viewholder.ScopedViewHolder
import com.samsung.android.game.gamehome.databinding.NotificationListItemViewBinding
import com.samsung.android.game.gamehome.util.TimeFormatter
import com.samsung.android.game.gamehome.utility.DateUtil
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.utility.image.AppIconLoader
import kotlinx.coroutines.flow.first

class NotificationItemViewHolder(
    val parentView: ViewGroup,
    private val actions: NotificationListFragment.ItemActionHandler,
) : ScopedViewHolder(createBinding(parentView)) {
    /**
     * This cast holds because the constructor always passes the NotificationListItemViewBinding
     * built by createBinding.
     */
    private val itemBinding
        get() = binding as NotificationListItemViewBinding

    override fun onBind(item: Any?) {
        // The cast throws on null or on a non-NotiItem, so the adapter must only route NotiItem
        // rows here.
        bindItem(item as NotiItem)
    }

    fun bindItem(info: NotiItem) {
        when(info) {
            is NotiItemInfo -> {
                val context = itemBinding.root.context

                // For as long as the job runs, each select-all emission updates the row: true
                // shows the checkbox container with an opaque box, and false hides the container
                // and makes the box fully transparent.
                binding.getScope().launchInScope(actions.lifecycleScope) {
                    actions.selectAllState.collect {
                        itemBinding.containerCheckbox.visibility = if (it) View.VISIBLE else View.GONE
                        itemBinding.checkbox.alpha = if (it) 1.0f else 0.0f
                    }
                }
                // Keeps the check mark in step with this item's own selection state, separately
                // from whether the checkbox is visible.
                binding.getScope().launchInScope(actions.lifecycleScope) {
                    info.isSelectedObservable.collect {
                        itemBinding.checkbox.isChecked = it
                    }
                }

                itemBinding.gameName.text = info.gameName

                val packageName = info.packageName
                // If the package is not installed, the row shows a fixed placeholder drawable and
                // does not try to load an icon.
                if (PackageUtils.isPackageInstalled(context, packageName)) {
                    AppIconLoader.loadAppIcon(itemBinding.gameIcon, packageName)
                } else {
                    itemBinding.gameIcon.setImageResource(R.drawable.ic_deleted_game)
                }
                itemBinding.notificationPrimaryText.text = info.title
                itemBinding.notificationSecondaryText.text = info.text
                // text style depends on read state
                if (info.isNewRead) {
                    itemBinding.notificationPrimaryText.setTextAppearance(R.style.Notification_Item_PrimaryText_Unread)
                    itemBinding.notificationSecondaryText.setTextAppearance(R.style.Notification_Item_SecondaryText_Unread)
                } else {
                    itemBinding.notificationPrimaryText.setTextAppearance(R.style.Notification_Item_PrimaryText_Read)
                    itemBinding.notificationSecondaryText.setTextAppearance(R.style.Notification_Item_SecondaryText_Read)
                }

                val root = itemBinding.root

                // A local helper lets the same time-binding code run either right away or later
                // from the attach listener.
                fun bindTime() {
                    binding.getScope().launchInScope(actions.lifecycleScope) {
                        val timestamp = info.time
                        // first() suspends until selectedPositionsFlow emits and takes only that
                        // one value, so later emissions do not reformat an already bound time.
                        val displayMode = actions.selectedPositionsFlow.first()
                        itemBinding.notificationTime.text = formatTimestamp(context, timestamp, displayMode)
                    }
                }

                // A detached row registers a listener that removes itself before binding the time,
                // so each registration binds the time at most once.
                if (root.isAttachedToWindow) {
                    bindTime()
                } else {
                    root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            root.removeOnAttachStateChangeListener(this)
                            bindTime()
                        }

                        override fun onViewDetachedFromWindow(v: View) {}
                    })
                }

                // Setting the listeners again on every bind replaces the previous ones, so a
                // reused row reports the item it currently shows.
                root.setOnClickListener {
                    actions.onItemClick(info, root)
                }
                root.setOnLongClickListener {
                    // The handler's Boolean result is returned as the long-press result, which
                    // tells the view whether the press was consumed.
                    actions.onItemLongPress(info)
                }
                root.setOnTouchListener { _, event ->
                    actions.onCollapsingToolbarTouch(event)
                    // Returning false leaves the event unconsumed, so normal click and long-press
                    // detection still runs after the handler has seen it.
                    false
                }
                // Only a root without a transition gets one. After a draw, a task runs 200 ms
                // later that removes the draw listener and installs a 500 ms transition with the
                // change-disappearing animation turned off.
                if (root.layoutTransition == null) {
                    root.viewTreeObserver.addOnDrawListener(object: ViewTreeObserver.OnDrawListener {
                        override fun onDraw() {
                            root.postDelayed({
                                root.viewTreeObserver.removeOnDrawListener(this)
                                root.layoutTransition =
                                    LayoutTransition().apply {
                                        disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
                                        setDuration(500L)
                                    }
                            }, 200L)
                        }
                    })
                }
            }
            else -> Unit
        }
    }

    private fun formatTimestamp(context: Context, time: Long, displayMode: Int): String {
        // With displayMode 1 and a time from yesterday, the result is formatDate(time) + " " +
        // formatDateTime2(context, time). Any other mode, or a time from today, returns only the
        // formatDateTime2 part.
        val datePart = if (displayMode == 1 && !DateUtil.isToday(time)) {
            TimeFormatter.formatDate(time) + " "
        } else {
            ""
        }

        val timePart = TimeFormatter.formatDateTime2(context, time)
        return datePart + timePart
    }

    companion object {
        fun createBinding(parent: ViewGroup): NotificationListItemViewBinding {
            // attachToParent is false because RecyclerView adds the row to the parent itself.
            return NotificationListItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }
}
