/*
 * Sends analytics events for the welcome page and a few main-screen popups through BigData.
 * pageOpen and agree first sort the user into New, Active or Return with getUserType. They then
 * send an event chosen for that user type, followed by a general event of the same kind. The
 * "From" referrer goes only on the New and Return events and on the general one. hideIconAgree and
 * dataProcessAgree instead send one event that carries the user type as a "User" attribute. The
 * popup helpers send fixed LogData.Main events with no attributes beyond an optional version.
 */
package com.samsung.android.game.gamehome.ui.oobe.welcome

import android.app.Activity
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData

object WelcomeLogger {

    private const val USER_TYPE_NEW = "New"
    private const val USER_TYPE_ACTIVE = "Active"
    private const val USER_TYPE_RETURN = "Return"

    /**
     * Aliases for the LogData.WelcomePage events: one per user type plus a general one, for both
     * page open and agree.
     */
    private val EVENT_PAGE_OPEN_NEW = LogData.WelcomePage.PageOpenNewUser
    private val EVENT_PAGE_OPEN_ACTIVE = LogData.WelcomePage.PageOpenActiveUser
    private val EVENT_PAGE_OPEN_RETURN = LogData.WelcomePage.PageOpenReturnUser
    private val EVENT_PAGE_OPEN = LogData.WelcomePage.PageOpen
    private val EVENT_AGREE_NEW = LogData.WelcomePage.AgreeNewUser
    private val EVENT_AGREE_ACTIVE = LogData.WelcomePage.AgreeActiveUser
    private val EVENT_AGREE_RETURN = LogData.WelcomePage.AgreeReturnUser
    private val EVENT_AGREE = LogData.WelcomePage.Agree
    private val EVENT_HIDE = LogData.WelcomePage.HideIconAgree
    private val EVENT_DATA_PROCESSING = LogData.WelcomePage.DataProcessAgree

    fun pageOpen(
        activity: Activity,
        type: WelcomeType,
        gameCount: Int? = null,
        referrer: String,
        isNewUser: Boolean,
        isWithinMonthUser: Boolean
    ) {
        // Marks the welcome page as the current screen before either of its page-open events is
        // sent.
        BigData.setCurrentScreen(activity, LogData.WelcomePage)

        // Active users get their own event without the "From" attribute, because needToPutDetail
        // is false for them.
        when (getUserType(isNewUser, isWithinMonthUser)) {
            USER_TYPE_NEW -> {
                sendLogEvent(EVENT_PAGE_OPEN_NEW, type, needToPutDetail = true, referrer)
            }
            USER_TYPE_RETURN -> {
                sendLogEvent(EVENT_PAGE_OPEN_RETURN, type, needToPutDetail = true, referrer)
            }
            USER_TYPE_ACTIVE -> {
                sendLogEvent(EVENT_PAGE_OPEN_ACTIVE, type, needToPutDetail = false, referrer)
            }
        }

        // The general PageOpen event is sent for every user type, after the typed one. Only this
        // event carries the game count: gameCount 3 adds InstalledGameNum=3, while null leaves the
        // key out.
        sendLogEvent(EVENT_PAGE_OPEN, type, needToPutDetail = true, referrer, gameCount)
    }

    /**
     * Builds and sends one event. "Type" is always set, "From" only when needToPutDetail is true,
     * and InstalledGameNum and Marketing only when they are non-null. For example,
     * isMarketingAgreed=false adds Marketing="N".
     */
    private fun sendLogEvent(event: LogData.Event, type: WelcomeType, needToPutDetail: Boolean, referrer: String, gameCount: Int? = null, isMarketingAgreed: Boolean? = null) {
        BigData.with(event)
            .apply {
                if (needToPutDetail) {
                    put("From", referrer)
                }
            }
            .put("Type", getWelcomeType(type))
            .apply {
                gameCount?.let { put("InstalledGameNum", it) }
            }
            .apply {
                isMarketingAgreed?.let { put("Marketing", if (it) "Y" else "N") }
            }
            .logEvent()
    }

    /**
     * Follows the same two-step pattern as pageOpen. The marketing choice is attached only to the
     * general Agree event, never to the typed one.
     */
    fun agree(type: WelcomeType, referrer: String, isNewUser: Boolean, isWithinMonthUser: Boolean, isMarketingAgreed: Boolean? = null) {
        when (getUserType(isNewUser, isWithinMonthUser)) {
            USER_TYPE_NEW -> {
                sendLogEvent(EVENT_AGREE_NEW, type, needToPutDetail = true, referrer)
            }
            USER_TYPE_RETURN -> {
                sendLogEvent(EVENT_AGREE_RETURN, type, needToPutDetail = true, referrer)
            }
            USER_TYPE_ACTIVE -> {
                sendLogEvent(EVENT_AGREE_ACTIVE, type, needToPutDetail = false, referrer)
            }
        }

        sendLogEvent(EVENT_AGREE, type, needToPutDetail = true, referrer, isMarketingAgreed = isMarketingAgreed)
    }

    /**
     * Unlike agree, this sends a single event whatever the user type. It always includes "From"
     * and reports the user type as a string.
     */
    fun hideIconAgree(type: WelcomeType, referrer: String, isNewUser: Boolean, isWithinMonthUser: Boolean) {
        BigData.with(EVENT_HIDE)
            .put("From", referrer)
            .put("Type", getWelcomeType(type))
            .put("User", getUserType(isNewUser, isWithinMonthUser))
            .logEvent()
    }

    fun dataProcessAgree(type: WelcomeType, referrer: String, isNewUser: Boolean, isWithinMonthUser: Boolean) {
        BigData.with(EVENT_DATA_PROCESSING)
            .put("From", referrer)
            .put("Type", getWelcomeType(type))
            .put("User", getUserType(isNewUser, isWithinMonthUser))
            .logEvent()
    }

    /**
     * The when is exhaustive over WelcomeType, so adding a constant without a label here stops
     * compilation.
     */
    private fun getWelcomeType(type: WelcomeType): String {
        return when (type) {
            WelcomeType.NONE -> "None"
            WelcomeType.INSTALLED -> "Installed"
            WelcomeType.INSTANT -> "Instant"
        }
    }

    @JvmStatic
    fun logUpdatePopup(updatedVer: String, ok: Boolean) {
        BigData.logEvent(
            if (ok) {
                LogData.Main.UpdatePopupOK
            } else {
                LogData.Main.UpdatePopupCancel
            },
            updatedVer
        )
    }

    @JvmStatic
    fun logOverlayPopup(ok: Boolean) {
        BigData.logEvent(
            if (ok) {
                LogData.Main.OverlayPopupOK
            } else {
                LogData.Main.OverlayPopupCancel
            }
        )
    }

    fun logOverlayLibrary() {
        BigData.logEvent(
            LogData.Main.OverlayLibrary
        )
    }

    fun logPopupHide(ok: Boolean) {
        BigData.logEvent(
            if (ok) {
                LogData.Main.PopupHidegamesOk
            } else {
                LogData.Main.PopupHideGamesCancel
            }
        )
    }

    /**
     * isNewUser takes precedence over isWithinMonthUser. (true, true) gives "New", (false, true)
     * gives "Active", and (false, false) gives "Return".
     */
    private fun getUserType(isNewUser: Boolean, isWithinMonthUser: Boolean): String {
        return if (isNewUser) {
            USER_TYPE_NEW
        } else if (isWithinMonthUser) {
            USER_TYPE_ACTIVE
        } else {
            USER_TYPE_RETURN
        }
    }

}
