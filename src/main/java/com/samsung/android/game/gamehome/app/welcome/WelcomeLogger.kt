/*
 * Sends BigData analytics events for the welcome and legal screens. A user type is worked out from
 * two flags, with "New" taking priority over "Active" and anything else counted as "Return". The
 * entry and agreement-shown methods each send two events: one chosen by user type, then one
 * general event. The single-flag methods send an event only when their argument is true.
 */
package com.samsung.android.game.gamehome.app.welcome

import android.app.Activity
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.bigdata.BigDataEvents.WelcomePageScreen

/**
 * Handles BigData event logging for Welcome screen.
 */
class WelcomeLogger(private val bigData: BigData) {

    /**
     * Example: isNewUser false and isActiveUser true give "Active". That sends
     * activeUserStartEvent without From, then marketingEvent with From, plus Marketing Y/N when
     * agreedMarketing is non-null. Each event also gets Select when dataProcessAgree is non-null.
     * The optional follow-up events fire only for non-null, true values.
     */
    fun logWelcomeEntry(referrerApp: String, isNewUser: Boolean, isActiveUser: Boolean, agreedMarketing: Boolean?, agreedPopup: Boolean?, agreedPopupOpt: Boolean?, marketingAgreeState: Boolean?, dataProcessAgree: String?) {
        val userType = getUserType(isNewUser, isActiveUser)
        val event = when(userType) {
            "New" -> newUserStartEvent
            "Active" -> activeUserStartEvent
            else -> returnUserStartEvent
        }

        // Active users are logged without the "From" value
        sendEvent(
            event = event,
            hasFrom = userType != "Active",
            fromValue = referrerApp,
            dataProcess = dataProcessAgree
        )

        sendEvent(
            event = marketingEvent,
            hasFrom = true,
            fromValue = referrerApp,
            marketingAgree = agreedMarketing,
            dataProcess = dataProcessAgree
        )

        if (agreedMarketing != null) {
            // Sends the marketingInformation event only when agreedMarketing is true.
            logSelectDecline(agreedMarketing)
        }
        if (agreedPopup != null) {
            logPopupAgree(agreedPopup)
        }
        if (agreedPopupOpt != null) {
            logPopupDecline(agreedPopupOpt)
        }
        if (marketingAgreeState != null) {
            logSelectAgree(marketingAgreeState)
        }
    }

    fun logLegalImpression(referrerApp: String, isNewUser: Boolean, isActiveUser: Boolean) {
        val userType = getUserType(isNewUser, isActiveUser)
        // Unlike sendEvent, this always attaches From, whatever the user type, together with the
        // user-type string.
        bigData.newEvent(legalImpressionEvent)
            .put("From", referrerApp)
            .put("User", userType)
            .send()
    }

    private fun getUserType(isNewUser: Boolean, isActiveUser: Boolean): String {
        // If both flags are true, the result is "New", because that check comes first.
        return when {
            isNewUser -> "New"
            isActiveUser -> "Active"
            else -> "Return"
        }
    }

    fun logWelcomeImpression(referrerApp: String, isNewUser: Boolean, isActiveUser: Boolean) {
        val userType = getUserType(isNewUser, isActiveUser)
        bigData.newEvent(welcomeImpressionEvent)
            .put("From", referrerApp)
            .put("User", userType)
            .send()
    }

    fun logAgreementShown(activity: Activity, referrerApp: String, isNewUser: Boolean, isActiveUser: Boolean, isShowAgreeBottomSheetFragment: Boolean) {
        val userType = getUserType(isNewUser, isActiveUser)
        // Chooses the page-open event for the user type; the general pageOpen event follows it
        // below.
        val event = when (userType) {
            "New" -> newUserEvent
            "Active" -> activeUserEvent
            else -> returnUserEvent
        }

        // Active users are logged without the "From" value
        sendEvent(
            event = event,
            hasFrom = userType != "Active",
            fromValue = referrerApp,
            popupShown = isShowAgreeBottomSheetFragment
        )

        sendEvent(
            event = generalEvent,
            hasFrom = true,
            fromValue = referrerApp,
            popupShown = isShowAgreeBottomSheetFragment
        )
    }

    fun logAdStart() {
        bigData.newEvent(WelcomePageScreen.closeApp).send()
    }

    fun logPopupAgree(agreed: Boolean) {
        // False sends nothing; the helpers below use the same early return.
        if (!agreed) {
            return
        }
        bigData.newEvent(WelcomePageScreen.gcfAgree).send()
    }

    fun logPopupDecline(agreed: Boolean) {
        if (!agreed) {
            return
        }
        bigData.newEvent(WelcomePageScreen.gcfShareAgree).send()
    }

    /**
     * Each optional parameter adds its key only when it is given. Booleans become "Y" or "N", and
     * dataProcess goes under "Select" unchanged. Keys are added in the order From, Marketing,
     * Popup, Select.
     */
    private fun sendEvent(event: BigDataEvents.EventInfo, hasFrom: Boolean, fromValue: String, marketingAgree: Boolean? = null, popupShown: Boolean? = null, dataProcess: String? = null) {
        val builder = bigData.newEvent(event)
        if (hasFrom) {
            builder.put("From", fromValue)
        }
        if (marketingAgree != null) {
            builder.put("Marketing", if (marketingAgree) "Y" else "N")
        }
        if (popupShown != null) {
            builder.put("Popup", if (popupShown) "Y" else "N")
        }
        dataProcess?.let { builder.put("Select", it) }
        builder.send()
    }

    fun logSelectAgree(agreed: Boolean) {
        if (!agreed) {
            return
        }
        bigData.newEvent(WelcomePageScreen.mktPersonalInfo).send()
    }

    fun logSelectDecline(agreed: Boolean) {
        if (!agreed) {
            return
        }
        bigData.newEvent(WelcomePageScreen.marketingInformation).send()
    }

    /**
     * These initialisers run in the constructor, before any log method can be called, so they are
     * set despite being declared after the methods.
     */
    private val newUserEvent = WelcomePageScreen.pageOpenNewUser
    private val activeUserEvent = WelcomePageScreen.pageOpenActiveUser
    private val returnUserEvent = WelcomePageScreen.pageOpenReturnUser
    private val generalEvent = WelcomePageScreen.pageOpen

    private val newUserStartEvent = WelcomePageScreen.agreeNewUser
    private val activeUserStartEvent = WelcomePageScreen.agreeActiveUser
    private val returnUserStartEvent = WelcomePageScreen.agreeReturnUser
    private val marketingEvent = WelcomePageScreen.agree

    private val welcomeImpressionEvent = WelcomePageScreen.hideIconAgree
    private val legalImpressionEvent = WelcomePageScreen.dataProcessAgree

    companion object {
    }
}
