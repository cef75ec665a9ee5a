/*
 * Binds each ShortcutItem to a row view: label, icon, accessibility text, badge and click
 * callback. When the view's context is a LifecycleOwner, it observes the item's badge LiveData and
 * popup LiveData. Popup data triggers a SemTipPopup anchored at the icon once, posted to the
 * view's queue. isPopupShowing is shared by all rows bound through one binder instance and is kept
 * current by each popup's state listener, so only one tip is shown at a time.
 */
package com.samsung.android.game.gamehome.ui.main.home.shortcut

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.ui.main.home.shortcut.model.ShortcutItem
import com.samsung.android.game.gamehome.ui.main.home.shortcut.model.ShortcutItemPopup
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.widget.SemTipPopup

import evvevex.lib.recyclerview.ItemViewBinder
import evvevex.lib.recyclerview.ViewHolder

/**
 * A null onClick makes clicks do nothing. A null getLibraryState never blocks a popup.
 */
class ShortcutItemListViewBinder(
    private val onClick: ((position: Int, shortcutItem: ShortcutItem) -> Unit)?,
    private val getLibraryState: (() -> Int)?
) : ItemViewBinder<ShortcutItem>(R.layout.view_main_shortcut_item) {

    /**
     * Only the popup state listener writes this; it stays true until a state other than 1 or 2 is
     * reported.
     */
    private var isPopupShowing = false

    override fun bind(viewHolder: ViewHolder, data: ShortcutItem) {
        val context = viewHolder.context
        val name = context.getText(data.stringResId)
        viewHolder.root.apply {
            // Reads as the item name followed by the localized button word.
            contentDescription = "$name, ${context.getString(R.string.button_text)}"

            setOnClickListener {
                // dataIndex is read when the click happens, not at bind time.
                onClick?.invoke(viewHolder.dataIndex, data)
            }
        }

        viewHolder.get<TextView>(R.id.name).apply {
            text = name
        }

        val badgeTextView = viewHolder.get<TextView>(R.id.badge_text).apply {
            if (ViewUtil.isRtl(context)) {
                translationX *= -1
            }
        }
        // A null badge value is treated as empty, which hides the badge.
        updateBadgeView(badgeTextView, data.badgeText.value ?: "")

        viewHolder.get<ImageView>(R.id.icon).apply {
            setImageResource(data.iconResId)

            // Observers are only attached for a LifecycleOwner context. Otherwise the badge keeps
            // its bind-time value and no popup is shown.
            if (context is LifecycleOwner) {
                data.badgeText.observe(context) { newText ->
                    updateBadgeView(badgeTextView, newText)
                }

                // An anonymous object is used instead of a lambda so that `this` is the observer
                // passed to removeObserver.
                data.popupData.observe(context, object : Observer<ShortcutItemPopup?> {
                    override fun onChanged(popupData: ShortcutItemPopup?) {
                        // Null is also the value written back after a popup, so that reset is
                        // ignored here.
                        if (popupData == null) {
                            return
                        }

                        // Posting waits until the view is attached and laid out, so
                        // getGlobalVisibleRect in getPopupPosition has real bounds.
                        viewHolder.root.post {
                            showPopup(this@apply, popupData)
                        }

                        // The popup is shown only once.
                        data.popupData.removeObserver(this)
                        // Resetting to null means any other observer of this item, such as one
                        // from a later bind, receives null and returns without showing the same
                        // popup.
                        data.popupData.value = null
                    }
                })
            }
        }
    }

    private fun updateBadgeView(textView: TextView, newText: String) {
        textView.text = newText
        // GONE frees the badge's layout space when there is no text.
        textView.visibility = if (newText.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun showPopup(
        anchorView: View,
        popupData: ShortcutItemPopup
    ) {
        // The checks run in order: platform, live Activity, library state, then whether a popup is
        // already showing. Any one of them failing drops this popup for good, because the observer
        // is already removed.
        if (!isSmartTipSupported()) {
            // Just ignore if smart tip is not supported.
            return
        }

        val context = anchorView.context
        // Only an Activity that is neither finishing nor destroyed passes; any other context
        // fails.
        if (!isContextValid(context)) {
            return
        }

        if (getLibraryState?.invoke() == 3) {
            return
        }

        if (isPopupShowing) {
            // Don't show popup if other popup is shown.
            return
        }

        // Records whether a popup is showing, then forwards the state to the caller's listener, if
        // there is one.
        val popupStateListener = SemTipPopup.OnStateChangeListener { state ->
            isPopupShowing = state == 1 || state == 2

            popupData.onStateChangeListener?.onStateChanged(state)
        }

        val semTipPopup = createDefaultPopup(anchorView).apply {
            setMessage(popupData.message)

            // The action button is added only when actionText is non-null.
            if (popupData.actionText != null) {
                setAction(popupData.actionText) {
                    popupData.onActionClick?.invoke()
                }
            }

            setOnStateChangeListener(popupStateListener)
        }
        // The show argument depends on orientation, as the target corner in getPopupPosition does.
        semTipPopup.show(
            if (ViewUtil.isLandscapeMode(anchorView)) 2 else 3
        )
    }

    private fun isSmartTipSupported(): Boolean {
        return PlatformUtil.overPie()
    }

    private fun isContextValid(context: Context): Boolean {
        // A context that is not an Activity falls through to false.
        return (context as? Activity)?.run {
            return !isFinishing && !isDestroyed
        } ?: false
    }

    private fun createDefaultPopup(anchorView: View): SemTipPopup {
        val semTipPopup = SemTipPopup(anchorView, 1)
        val offset = getPopupPosition(anchorView)
        semTipPopup.setTargetPosition(offset.x, offset.y)

        val context = anchorView.context
        val backgroundColor = context.getColor(R.color.main_home_shortcut_item_popup_background)
        val textColor = context.getColor(R.color.main_home_shortcut_item_popup_text)

        semTipPopup.setBackgroundColor(backgroundColor)
        semTipPopup.setActionTextColor(textColor)
        // The action text and the message text share one color.
        semTipPopup.setMessageTextColor(textColor)

        return semTipPopup
    }

    private fun getPopupPosition(anchorView: View): Point {
        // Visible bounds of the anchor, shrunk by the bubble offset
        val boundRect = Rect().apply {
            // Fills the rect with the visible part of the anchor in screen coordinates, clipped if
            // the anchor is partly off-screen.
            anchorView.getGlobalVisibleRect(this)
        }
        val inset = anchorView.resources.getDimensionPixelSize(R.dimen.main_home_shortcut_item_icon_bubble_offset)
        // The rect shrinks by the inset on every side. Example: visible (100,200)-(300,400) with
        // inset 20 becomes (120,220)-(280,380), giving target (280,380) in portrait and (120,380)
        // in landscape.
        boundRect.inset(inset, inset)

        // Bottom-left corner if landscape, bottom-right corner otherwise
        val x = if (ViewUtil.isLandscapeMode(anchorView)) boundRect.left else boundRect.right
        val y = boundRect.bottom
        return Point(x, y)
    }
}
