/*
 * Forwards welcome-page and main-screen popup actions to the BigData analytics layer as LogData
 * events, and each method is static for Java callers. The object holds no state apart from two
 * fixed detail strings used by the agree event. logAgree both logs an event and sets a Firebase
 * user property to Yes, while logDisagree only sets that same property group to No, so the two
 * calls write opposite values of one property.
 */
package com.samsung.android.game.gamehome.ui.oobe

import android.app.Activity

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData

object WelcomeLogger {
    /**
     * Detail values sent under the "Marketing" key of the Agree event, chosen by the checkbox
     * state passed to logAgree.
     */
    private var WELCOME_START_DETAIL_CHECKED = "Checked"
    private var WELCOME_START_DETAIL_UNCHECKED = "Unchecked"

    @JvmStatic
    fun logPageOpen(activity: Activity) {
        // The current screen is set first, then the page-open event is logged.
        BigData.setCurrentScreen(activity, LogData.WelcomePage)
        BigData.logEvent(LogData.WelcomePage.PageOpen)
    }

    @JvmStatic
    fun logAgree(isChecked: Boolean) {
        // For example, logAgree(true) sends Agree with Marketing=Checked, and logAgree(false)
        // sends Marketing=Unchecked.
        val detail = if (isChecked) WELCOME_START_DETAIL_CHECKED else WELCOME_START_DETAIL_UNCHECKED
        BigData.with(LogData.WelcomePage.Agree).put("Marketing", detail).logEvent()
        BigData.setFirebaseUserProperty(LogData.AgreetoTNCPNPropertyGroup.Yes)
    }

    @JvmStatic
    fun logMarketingAgree() {
        BigData.logEvent(LogData.WelcomePage.MarketingAgree)
    }

    @JvmStatic
    fun logDisagree() {
        BigData.setFirebaseUserProperty(LogData.AgreetoTNCPNPropertyGroup.No)
    }

    @JvmStatic
    fun logUpdatePopup(updatedVer: String, ok: Boolean) {
        // The updated version string goes with whichever of the OK or Cancel events the flag
        // selects.
        BigData.logEvent(if (ok) LogData.Main.UpdatePopupOK else LogData.Main.UpdatePopupCancel, updatedVer)
    }

    @JvmStatic
    fun logOverlayPopup(ok: Boolean) {
        BigData.logEvent(if (ok) LogData.Main.OverlayPopupOK else LogData.Main.OverlayPopupCancel)
    }

    @JvmStatic
    fun logOverlayLibrary() {
        BigData.logEvent(LogData.Main.OverlayLibrary)
    }

    @JvmStatic
    fun logPopupHide(ok: Boolean) {
        BigData.logEvent(if (ok) LogData.Main.PopupHidegamesOk else LogData.Main.PopupHideGamesCancel)
    }
}
