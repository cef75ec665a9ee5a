/*
 * Decides what the back key does in a dialog, based on the kind of owner screen picked by the
 * integer type given at construction. The listener is attached to a dialog. onKey casts target to
 * the class that matches type, and any type outside 0 to 11 is treated as the last kind. Most
 * branches act only when the back key is released; they then dismiss or close the owner, and some
 * first report a UI event or an analytics event. The return value tells the dialog whether the key
 * was consumed, so branches that return true whatever the key also swallow every other key.
 */
package app.support

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import app.analytics.events.GH8MainEvents
import app.consent2.BannerFragment
import app.consent2.ConsentSheetFragment
import app.consent2.DetailSheetFragment
import app.consent2.EventSheetFragment
import app.consent2.FilterDialogFragment
import app.consent2.PreferenceCenterFragment2
import app.consent2.PurposeFilterDialog
import app.consent2.VendorListFragment
import app.privacy.vendorlist.TvPreferenceCenterDialog
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.fragment.OTSDKListFragment
import com.samsung.android.game.gamehome.app.oobe.restrict.LgpdGdprRestrictDialogFragment
import com.samsung.android.game.gamehome.app.oobe.update.ForceUpdateDialogFragment
import uievent.UiEvent

/**
 * Back key handling for the dialog shown by [target]; [type] selects which kind of owner [target] is.
 */
class BackKeyListener(val target: Any, val type: Int):
    DialogInterface.OnKeyListener {
    /**
     * Returns true when the event is consumed. type must match the runtime class of target, or the
     * cast throws ClassCastException. Every branch except the last dereferences event with !! only
     * after the key code matches back, so a null event with another key causes no error there.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return when (type) {
            // Type 0: the owner is an activity. Both the down and up back events dismiss the
            // dialog and finish the activity. True is returned for every key, so no key reaches
            // the dialog's own handling.
            0 -> {
                (target as FragmentActivity).apply {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog!!.dismiss()
                        finish()
                    }
                }
                true
            }

            // Type 1: closes only on release and always returns false, so the dialog's default key
            // handling still runs afterwards.
            1 -> {
                with(target as TvPreferenceCenterDialog) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                        handleClose()
                    }
                }
                false
            }

            // Type 2: the returns inside with leave onKey itself, so only a released back key is
            // consumed.
            2 -> {
                with(target as OTSDKListFragment) {
                    if (keyCode == KeyEvent.KEYCODE_BACK &&
                        event!!.action == KeyEvent.ACTION_UP
                    ) {
                        dismiss()
                        return true
                    }
                    return false
                }
            }

            // Type 3: a missing configuration or a disabled back button only reports the event.
            // Otherwise the dismiss-UI flag is tested before the close-banner flag, so when both
            // are set the back path (false, "Banner - Back") wins over the close path.
            3 -> {
                val fragment = target as BannerFragment
                var handled = false
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    val configuration = fragment.otConfiguration
                    if (configuration != null && !configuration.isBannerBackButtonDisabled) {
                        if (fragment.otConfiguration!!.isBannerBackButtonDisMissUI) {
                            fragment.handleBackAction(fragment.eventDispatcher, false, "Banner - Back")
                            fragment.dismiss()
                        } else {
                            if (!fragment.otConfiguration!!.isBannerBackButtonCloseBanner) {
                                // Neither flag is set: returns false before handled is set, which
                                // leaves the banner open and the key unconsumed.
                                return handled
                            }
                            fragment.handleBackAction(fragment.eventDispatcher, true, "Banner - Close")
                            fragment.dismiss()
                        }
                        handled = true
                    } else {
                        // Back button disabled or no configuration: only report the back event
                        val uiEvent = UiEvent(18, 0)
                        uiEvent.label = "Banner - Back"
                        fragment.eventDispatcher.dispatch(uiEvent, fragment.eventListener)
                    }
                }
                // False when the back button is disabled, for the down event, and for any other
                // key.
                handled
            }

            // Type 4 repeats the type 3 decisions for the consent sheet, with the same flag order,
            // labels and results.
            4 -> {
                val fragment = target as ConsentSheetFragment
                var handled = false
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    val configuration = fragment.otConfiguration
                    if (configuration != null && !configuration.isBannerBackButtonDisabled) {
                        if (fragment.otConfiguration!!.isBannerBackButtonDisMissUI) {
                            fragment.handleBackAction(fragment.eventDispatcher, false, "Banner - Back")
                            fragment.dismiss()
                        } else {
                            if (!fragment.otConfiguration!!.isBannerBackButtonCloseBanner) {
                                return handled
                            }
                            fragment.handleBackAction(fragment.eventDispatcher, true, "Banner - Close")
                            fragment.dismiss()
                        }
                        handled = true
                    } else {
                        // Back button disabled or no configuration: only report the back event
                        val uiEvent = UiEvent(18, 0)
                        uiEvent.label = "Banner - Back"
                        fragment.eventDispatcher.dispatch(uiEvent, fragment.eventListener)
                    }
                }
                handled
            }

            // Type 5: the event is dispatched before closing, so the listener hears of it while
            // the fragment is still open. Only a released back key is consumed.
            5 -> {
                val fragment = target as PreferenceCenterFragment2
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    fragment.eventDispatcher.dispatch(UiEvent(6, 0), fragment.eventListener)
                    fragment.closeFragment(2, true)
                    return true
                }
                false
            }

            // Type 6: dismisses on release but returns false, so the key still passes on to the
            // dialog.
            6 -> {
                with(target as FilterDialogFragment) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                        dismiss()
                    }
                }
                false
            }

            // Type 7 behaves the same way as type 6, for the purpose filter.
            7 -> {
                with(target as PurposeFilterDialog) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                        dismiss()
                    }
                }
                false
            }

            // Type 8: dismisses on release and returns true for every key, so all key events are
            // consumed while the sheet is shown.
            8 -> {
                with(target as DetailSheetFragment) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                        dismiss()
                    }
                }
                true
            }

            // Type 9: the notifier is told first, then the sheet is dismissed, then the optional
            // dismiss callback receives 6. With no callback set, the last step is skipped. Every
            // key is consumed.
            9 -> {
                val fragment = target as EventSheetFragment
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    fragment.eventNotifier.onEvent(UiEvent(6, 0))
                    fragment.dismiss()
                    fragment.dismissCallback?.onDismissed(6)
                }
                true
            }

            // Type 10: a null event listener only logs an error. The list is still dismissed with
            // action 3 and the key is consumed.
            10 -> {
                val fragment = target as VendorListFragment
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    val uiEvent = UiEvent(13, 0)
                    val listener = fragment.eventListener
                    if (listener != null) {
                        listener.onEvent(uiEvent)
                    } else {
                        OTLogger.f(
                            "OneTrust",
                            "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                        )
                    }
                    fragment.dismissWithAction(3)
                    return true
                }
                false
            }

            // Type 11: like type 0, it reacts to both back events, then finishes the host activity
            // if the fragment is still attached. Every key is consumed.
            11 -> {
                val fragment = target as LgpdGdprRestrictDialogFragment
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog!!.dismiss()
                    fragment.activity?.finish()
                }
                true
            }

            else -> {
                // Any other type: the key code is read from event rather than from keyCode, so
                // event must be non-null for every key. On back release an analytics event is sent
                // before the dialog and its activity close.
                val fragment = target as ForceUpdateDialogFragment
                if (event!!.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    fragment.mainLogger.bigDataLogger.sendEvent(GH8MainEvents.forceUpdateBackPressed)
                    fragment.dismiss()
                    fragment.activity?.finish()
                }
                true
            }
        }
    }
}
