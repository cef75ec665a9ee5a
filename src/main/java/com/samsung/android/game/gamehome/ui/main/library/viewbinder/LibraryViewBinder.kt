/*
 * Binds one game tile in the library grid, choosing the normal or small layout at construction. A
 * full bind sets alpha, badges, checkbox, title, icon and touch handling. A payload bind goes
 * through checkPayload and refreshes only what its LibraryPayloadType names. The expansion and
 * multi-select flags are mutable and read again at each bind and gesture, so a bound view keeps
 * its last state until it is rebound or sent a payload. Touches on the item layout feed a
 * GestureDetector whose LibraryGestureListener routes taps, presses and long presses to the public
 * callbacks.
 */
package com.samsung.android.game.gamehome.ui.main.library.viewbinder

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.data.db.entity.GameItem
import com.samsung.android.game.gamehome.ui.main.library.controller.LibraryDragController
import com.samsung.android.game.gamehome.ui.main.library.util.LibraryItemAnimation
import com.samsung.android.game.gamehome.utility.image.ImageLoader

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

/**
 * checkedGameItemList is consulted on each checkbox update rather than copied.
 * notificationCountProvider maps a package name to its badge count.
 */
class LibraryViewBinder (
    private val libraryDragController: LibraryDragController,
    private val libraryLayout: View,
    isIconSizeNormal: Boolean,
    private var isLibraryExpanded: Boolean,
    private var isMultiSelectMode: Boolean = false,
    private val checkedGameItemList: List<GameItem>,
    private val notificationCountProvider: (String) -> Int
) : ItemViewBinder<GameItem>(if (isIconSizeNormal) R.layout.view_library_item else R.layout.view_library_item_small) {

    /**
     * onGestureClick fires only outside multi-select mode. onGestureLongClick fires only when the
     * library is expanded and multi-select is off.
     */
    var onGestureClick: ((ViewHolder, GameItem) -> Unit)? = null
    var onGestureLongClick: ((ViewHolder) -> Unit)? = null
    var onGameItemLayoutClick: ((View, String) -> Unit)? = null
    /**
     * Receives the checkbox state after the tap has toggled it.
     */
    var onMultiSelectItemCheck: ((Boolean, GameItem) -> Unit)? = null

    /**
     * Limits the focus request to the first full bind of a non-dummy item for this binder
     * instance. If the library is collapsed at that moment, no focus is requested, but the flag is
     * still set.
     */
    private var focusRequestedForBTKeyboard = false

    override fun bind(viewHolder: ViewHolder, gameItem: GameItem) {
        val itemView = viewHolder.root
        itemView.isSelected = libraryLayout.isSelected

        // Dummy items keep their grid slot as invisible placeholders, and nothing else is bound
        // for them, payloads included.
        if (gameItem.isDummy) {
            itemView.visibility = View.INVISIBLE
            return
        } else {
            itemView.visibility = View.VISIBLE
        }

        val context = itemView.context
        val badge: TextView = viewHolder.get(R.id.badge)
        val checkBox: CheckBox = viewHolder.get(R.id.library_check_box)
        val typeBadge: ImageView = viewHolder.get(R.id.type_badge)

        val gameItemTitle: TextView = viewHolder.get(R.id.game_item_title)
        val title = gameItem.gameName
        val packageName = gameItem.packageName

        // The badge and checkbox are fetched first because payload handling needs them. A payload
        // bind returns here without touching the title, icon or listeners.
        if (checkPayload(viewHolder, itemView, badge, checkBox, packageName, gameItem)) return

        setItemViewAlpha(itemView, gameItem.isPinned())

        updateNotificationBadge(badge, packageName)
        updateCheckBox(checkBox, packageName)
        updateTypeBadge(typeBadge, gameItem)

        // Game title text color
        val libraryTextColor = context.getColorStateList(R.color.selector_library_text_color)
        gameItemTitle.setText(title)
        gameItemTitle.setTextColor(libraryTextColor)

        // Game item icon
        val gameItemIcon: ImageView = viewHolder.get(R.id.game_item_icon)
        // URL-type items load from gameIconUrl and fall back to the error placeholder when it is
        // null. Other items load by package name and get a grayscale filter when suspended.
        if (gameItem.isUrlType()) {
            gameItem.gameIconUrl?.let { imageUrl ->
                ImageLoader.loadImageFromUrl(gameItemIcon, imageUrl, R.drawable.game_icon_placeholder_error)
            } ?: gameItemIcon.setImageResource(R.drawable.game_icon_placeholder_error)
        } else {
            ImageLoader.loadAppIconWithPlaceholders(
                gameItemIcon,
                packageName,
                0,
                R.drawable.game_icon_placeholder_error,
                R.drawable.game_icon_placeholder_fallback
            )

            updateIconViewForAppSuspend(gameItemIcon, gameItem.isSuspended)
        }

        // A new detector is built on every full bind, capturing this viewHolder, gameItem,
        // checkBox and icon. The mode flags are read when a gesture fires, not when the tile is
        // bound.
        val detector = GestureDetector(context, LibraryGestureListener(object : LibraryGestureListener.GestureListener {
            override fun onClick() {
                if (isMultiSelectMode) {
                    // The toggle happens before the callback, so the callback gets the new state:
                    // an unchecked item reports true.
                    checkBox.toggle()
                    onMultiSelectItemCheck?.invoke(checkBox.isChecked, gameItem)
                } else {
                    onGestureClick?.invoke(viewHolder, gameItem)
                }
            }

            override fun onShowPress() {
                // Press feedback and long click apply only in the expanded library outside
                // multi-select mode.
                if (isLibraryExpanded && !isMultiSelectMode) {
                    LibraryItemAnimation.startTouchFeedbackAnimation(gameItemIcon)
                }
            }

            override fun onLongClick() {
                if (isLibraryExpanded && !isMultiSelectMode) {
                    onGestureLongClick?.invoke(viewHolder)
                }
            }
        }))

        val gameItemLayout: View = viewHolder.get(R.id.game_item_layout)
        gameItemLayout.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    // UP and CANCEL end the press animation started by onShowPress, whether or not
                    // a tap follows.
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        LibraryItemAnimation.stopTouchFeedbackAnimation(gameItemIcon)
                    }
                }

                detector.onTouchEvent(event)

                // Consuming every event keeps touches from reaching the view's own click handling.
                // The click listener below therefore answers key or accessibility clicks rather
                // than taps.
                return true
            }
        })

        gameItemLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                // Passes the whole tile view, not the clicked gameItemLayout, along with the
                // package name.
                onGameItemLayoutClick?.invoke(itemView, packageName)
            }
        })

        if (!focusRequestedForBTKeyboard) {
            if (isLibraryExpanded) {
                itemView.requestFocus()
            }
            focusRequestedForBTKeyboard = true
        }
    }

    private fun checkPayload(
        viewHolder: ViewHolder,
        itemView: View,
        badge: TextView,
        checkBox: CheckBox,
        packageName: String,
        gameItem: GameItem
    ): Boolean {
        if (viewHolder.hasPayload()) {
            // The payload is treated as a LibraryPayloadType. Types without a case here still end
            // the bind, leaving the view unchanged.
            val payloadType = viewHolder.getPayload<Any?>() as LibraryPayloadType

            when (payloadType) {
                LibraryPayloadType.APP_BOUNCING -> {
                    libraryDragController.startBounceAnimation(itemView)
                }

                LibraryPayloadType.NOTIFICATION_BADGE_UPDATE -> {
                    updateNotificationBadge(badge, packageName)
                }

                // Re-derives alpha from the controller's current pin/unpin status.
                LibraryPayloadType.ITEM_LONG_CLICK -> {
                    setItemViewAlpha(itemView, gameItem.isPinned())
                }

                // Both mode payloads run the same update because updateCheckBox reads
                // isMultiSelectMode, which setIsMultiSelectMode must set before dispatch.
                LibraryPayloadType.MULTI_SELECT_MODE_ON,
                LibraryPayloadType.MULTI_SELECT_MODE_OFF -> {
                    updateCheckBox(checkBox, packageName)
                }

                else -> {}
            }

            return true
        }

        return false
    }

    override fun unbind(viewHolder: ViewHolder) {
        val badge: View = viewHolder.get(R.id.badge)
        // Clears the badge when the holder is unbound, so a reused holder shows no old count
        // before its next bind.
        badge.visibility = View.INVISIBLE

        super.unbind(viewHolder)
    }

    override fun onViewAppeared(viewHolder: ViewHolder, gameItem: GameItem) {
        // Collapsed tiles keep the badge state from their last bind when they appear.
        if (isLibraryExpanded) {
            updateBadges(viewHolder, gameItem)
        }

        super.onViewAppeared(viewHolder, gameItem)
    }

    private fun updateBadges(viewHolder: ViewHolder, gameItem: GameItem) {
        val badge: TextView = viewHolder.get(R.id.badge)
        val typeBadge: ImageView = viewHolder.get(R.id.type_badge)

        updateNotificationBadge(badge, gameItem.packageName)
        updateTypeBadge(typeBadge, gameItem)
    }

    private fun updateIconViewForAppSuspend(imageView: ImageView, isSuspend: Boolean) {
        if (isSuspend) {
            // Zero saturation renders the icon in grayscale. The else branch clears the filter,
            // which matters because a reused view may still carry it.
            val colorMatrix = ColorMatrix().apply { setSaturation(0f) }
            imageView.colorFilter = ColorMatrixColorFilter(colorMatrix)
        } else {
            imageView.clearColorFilter()
        }
    }

    private fun setItemViewAlpha(itemView: View, isPinned: Boolean) {
        // Full alpha only for items matching the current pin/unpin state
        val alpha = if (libraryDragController.isPinStatus) {
            isPinned
        } else {
            !(libraryDragController.isUnpinStatus && isPinned)
        }
        itemView.alpha = if (alpha) LONG_CLICK_ITEM_TYPE_ALPHA_VALUE else NOT_LONG_CLICK_ITEM_TYPE_ALPHA_VALUE
    }

    private fun updateNotificationBadge(badge: TextView, packageName: String) {
        val count = notificationCountProvider(packageName)

        // A count of 0 hides the badge, and any other count is shown.
        if (count == 0) {
            badge.visibility = View.INVISIBLE
            return
        }

        val text = getNotificationCountString(count)
        badge.text = text
        badge.visibility = View.VISIBLE
        // While collapsed, the badge is visible but fully transparent.
        badge.alpha = if (isLibraryExpanded) 1.0f else 0.0f
    }

    private fun getNotificationCountString(count: Int): String {
        // For example, 99 gives "99" and 100 gives "99+".
        return if (count > BADGE_MAX_COUNT) BADGE_MAX_STRING else count.toString()
    }

    private fun updateCheckBox(checkBox: CheckBox, packageName: String) {
        checkBox.visibility = if (isMultiSelectMode) View.VISIBLE else View.GONE
        // Matches by package name, so a different GameItem instance with the same package counts
        // as checked. The list is scanned on every call.
        checkBox.isChecked = checkedGameItemList.map { it.packageName }.contains(packageName)
    }

    private fun updateTypeBadge(typeBadge: ImageView, gameItem: GameItem) {
        // The URL-type check comes first, so it wins when both conditions hold. Both badges follow
        // the same alpha rule as the notification badge.
        when {
            gameItem.isUrlType() -> {
                typeBadge.setImageResource(R.drawable.ic_instant_badge_detail)
                typeBadge.alpha = if (isLibraryExpanded) 1.0f else 0.0f
                typeBadge.visibility = View.VISIBLE
            }

            gameItem.isGalaxyStoreApp() -> {
                typeBadge.setImageResource(R.drawable.ic_galaxyapps_download)
                typeBadge.alpha = if (isLibraryExpanded) 1.0f else 0.0f
                typeBadge.visibility = View.VISIBLE
            }

            else -> {
                // GONE rather than INVISIBLE, so the badge takes no space.
                typeBadge.visibility = View.GONE
            }
        }
    }

    /**
     * Only stores the flag. Bound tiles change on their next bind, payload or appearance.
     */
    fun setLibraryExpanded(isLibraryExpanded: Boolean) {
        this.isLibraryExpanded = isLibraryExpanded
    }

    /**
     * Only stores the flag. Send a MULTI_SELECT_MODE payload afterwards to update the checkboxes
     * already shown.
     */
    fun setIsMultiSelectMode(isMultiSelectMode: Boolean) {
        this.isMultiSelectMode = isMultiSelectMode
    }

    companion object {
        /**
         * Counts above BADGE_MAX_COUNT display as BADGE_MAX_STRING, so the two must agree.
         */
        private const val BADGE_MAX_COUNT = 99
        private const val BADGE_MAX_STRING = "99+"

        /**
         * Full opacity marks items that match the current pin/unpin status, and half opacity marks
         * those that do not.
         */
        private const val LONG_CLICK_ITEM_TYPE_ALPHA_VALUE = 1.0f
        private const val NOT_LONG_CLICK_ITEM_TYPE_ALPHA_VALUE = 0.5f
    }
}
