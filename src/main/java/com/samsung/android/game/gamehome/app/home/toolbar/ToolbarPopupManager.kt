/*
 * Shows and dismisses tip popups anchored to toolbar views. requestPopup applies the gating checks
 * and dismisses popups of other types. awaitLayoutThenShow then waits for the anchor to have a
 * size before showPopup creates the popup and records it in the popups map. The null key of that
 * map holds one postponed action. An observer of three view-model flags moves the oldest popup
 * into that slot while another popup is showing, and shows the postponed action once all three
 * flags are false. Every dismissal goes through dismissPopupsWhere, which also detaches the
 * anchor's layout listener.
 */
package com.samsung.android.game.gamehome.app.home.toolbar

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.DeviceUtils
import com.samsung.android.game.gamehome.utility.extension.SemTipPopupExt
import com.samsung.android.game.gamehome.utility.extension.combineLiveData
import com.samsung.android.game.gamehome.utility.sesl.SeslPopupChecker
import com.samsung.android.widget.SemTipPopup

class ToolbarPopupManager(
    private val viewModel: HomeToolbarViewModel,
    owner: LifecycleOwner?,
    enabled: Boolean = true
) {
    private var popupsEnabled = enabled
    /**
     * A mutableMapOf keeps insertion order, so the first entry is the oldest popup. Writing a new
     * action under the null key replaces any earlier postponed action.
     */
    private val popups = mutableMapOf<SemTipPopupExt?, PopupAction>()
    /**
     * True while a popup is expanded; showPopup does not call show while this is set.
     */
    private var isShow = false

    init {
        if (owner != null) {
            viewModel.isGameExpanded.combineLiveData(
                viewModel.isToolbarHidden,
                viewModel.isOtherPopupShowing
            ).observe(owner) { (gameExpanded, toolbarHidden, popupShowing) ->
                AppLogger.d(
                    "isGameExpanded = $gameExpanded, " +
                        "isToolbarHidden = $toolbarHidden, " +
                        "isOtherPopupShowing = $popupShowing"
                )
                // Another popup showing on its own parks the oldest popup for later. If the game
                // is expanded or the toolbar is hidden, popups are left as they are.
                if (gameExpanded || toolbarHidden || popupShowing) {
                    if (popupShowing && !gameExpanded && !toolbarHidden) {
                        val action = dismissOldestPopup() ?: return@observe
                        popups[null] = action
                    }
                    return@observe
                }
                // Reached only when all three flags are false; the postponed action is taken out
                // of the map before it is shown again.
                val action = popups[null] ?: return@observe
                popups.remove(null)
                awaitLayoutThenShow(action)
            }
        }
    }

    /**
     * Returns true when nothing is left tracked. With except set, popups of that type are kept, so
     * the result is false if one of that type exists.
     */
    fun dismissAllPopups(except: Int? = null): Boolean {
        AppLogger.d("count = ${popups.size}, except = $except")
        return dismissPopupsWhere { except == null || it != except }
    }

    fun dismissOldestPopup(): PopupAction? {
        // dismissAllPopups clears every entry, including a pending null-key entry, before the
        // oldest action is returned for re-parking.
        if (!DeviceUtils.isSemTipSupported() || popups.isEmpty()) return null
        val oldestPopup = popups.entries.first()
        dismissAllPopups()
        // dismissPopupsWhere marked the action dismissed. The flag is reset so the action can be
        // shown again later.
        return oldestPopup.value.apply { isDismissed = false }
    }

    fun dismissPopupsOfType(only: Int): Boolean {
        AppLogger.d("only = $only")
        return dismissPopupsWhere { it == only }
    }

    /**
     * Without SemTip support nothing is removed, and the result only reports whether the map is
     * already empty.
     */
    fun dismissPopupsWhere(predicate: (Int) -> Boolean): Boolean {
        if (DeviceUtils.isSemTipSupported()) {
            AppLogger.d("count = ${popups.size}")
            // Work on a copy; the entries left in it replace the current popups afterwards
            val remaining = popups.toMutableMap()
            val iterator = remaining.iterator()
            while (iterator.hasNext()) {
                val (popup, action) = iterator.next()
                if (predicate(action.type)) {
                    try {
                        action.isDismissed = true
                        // A null-key entry has no popup object, so only its listener cleanup and
                        // removal apply.
                        popup?.apply {
                            setAnimated(false)
                            setOnStateChangedListener(null)
                            dismiss()
                            this@ToolbarPopupManager.isShow = false
                        }
                        action.layoutListener?.let {
                            action.anchorView.viewTreeObserver.removeOnGlobalLayoutListener(it)
                        }
                    } catch (e: Throwable) {
                        AppLogger.e(e)
                    }
                    // The entry is removed even if dismissing it threw, so a failing popup is no
                    // longer tracked.
                    iterator.remove()
                }
            }
            popups.clear()
            popups.putAll(remaining)
        }
        AppLogger.d("popup count = ${popups.size}")
        return popups.isEmpty()
    }

    fun hasNoPopups() = popups.isEmpty()

    fun awaitLayoutThenShow(action: PopupAction) {
        if (!SeslPopupChecker.isSupported()) return
        val anchor = action.anchorView
        // A measured anchor is shown on the next message-loop turn. An unmeasured one waits for
        // its first pre-draw so that the popup is positioned against a real size.
        if (anchor.height != 0 && anchor.width != 0) {
            anchor.post { showPopup(action) }
            return
        }
        anchor.doOnPreDraw {
            anchor.post { showPopup(action) }
        }
    }

    fun setPopupsEnabled(enabled: Boolean) {
        popupsEnabled = enabled
    }

    fun isSuppressed() = viewModel.isToolbarHidden.value == true ||
            viewModel.isGameExpanded.value == true ||
            viewModel.isOtherPopupShowing.value == true

    fun showPopup(action: PopupAction) {
        AppLogger.d("type = ${action.type}, popups = ${popups.size}")
        // While suppressed, the action becomes the postponed entry, and the observer in init shows
        // it once the flags clear.
        if (isSuppressed()) {
            AppLogger.d("postpone showing popup")
            popups[null] = action
            return
        }
        val anchor = action.anchorView
        val popup = SemTipPopupExt(anchor, 1)
        // Any layout change of the anchor dismisses the popup. This runs the STATE_DISMISSED
        // cleanup below.
        val layoutChanged = ViewTreeObserver.OnGlobalLayoutListener {
            popup.dismiss()
        }
        action.layoutListener = layoutChanged
        popup.setMessage(action.message)
        popup.setCancelable(true)
        popup.setOnStateChangedListener {
            AppLogger.d("popup state: $it, type = ${action.type}, count = ${popups.size}")
            when (it) {
                SemTipPopup.STATE_EXPANDED -> {
                    isShow = true
                }

                SemTipPopup.STATE_DISMISSED -> {
                    isShow = false
                    // A type of 0 is not reported to the view model, but the local cleanup still
                    // runs.
                    if (action.type != 0) {
                        viewModel.onPopupDismissed(action.type)
                    }
                    action.onDismiss()
                    popups.remove(popup)
                    popup.setOnStateChangedListener(null)
                    anchor.viewTreeObserver.removeOnGlobalLayoutListener(layoutChanged)
                }
            }
        }
        popup.setOnBubbleClickListener {
            action.onClick()
            AppLogger.d("clicked to action bubble!")
        }
        // Outside touch is enabled only if the action reports itself cancelable and the device
        // supports it.
        if (action.isCancelable && DeviceUtils.isOutsideTouchSupported()) {
            popup.setOutsideTouchable(true)
        }
        popups[popup] = action

        anchor.viewTreeObserver.addOnGlobalLayoutListener(layoutChanged)

        AppLogger.d("isShow = $isShow, attached = ${anchor.isAttachedToWindow}, popup = $popup")
        AppLogger.d("anchor h = ${anchor.height}, y = ${anchor.y}")
        // If another popup is expanded or the anchor is detached, the popup stays tracked but is
        // not shown, and onShow is not called.
        if (!isShow && anchor.isAttachedToWindow && popups.containsKey(popup)) {
            popup.show(2)
            action.onShow()
        }
    }

    fun requestPopup(action: PopupAction) {
        AppLogger.d("type = ${action.type}")
        if (!SeslPopupChecker.isSupported() ||
            !viewModel.canShowPopup(action.type) ||
            !popupsEnabled ||
            viewModel.isPopupBlocked()
        ) {
            AppLogger.d("skip show popup")
            return
        }
        // If a popup of the same type is still tracked, needShow is false and the request is
        // dropped, so the same type is not shown twice.
        val needShow = dismissAllPopups(except = action.type)
        if (!needShow) return
        awaitLayoutThenShow(action)
    }

    open class PopupAction(
        val type: Int,
        val anchorView: View,
        val message: String
    ) {
        /**
         * The base class keeps this false; subclasses override isCancelable to allow dismissal by
         * touching outside.
         */
        private var cancelable = false
        /**
         * Set by dismissPopupsWhere and cleared again by dismissOldestPopup.
         */
        var isDismissed = false
        /**
         * Assigned in showPopup so that dismissPopupsWhere can detach it from the anchor.
         */
        var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

        open val isCancelable get() = cancelable

        open fun onShow() {}

        open fun onClick() {}

        open fun onDismiss() {}
    }
}
