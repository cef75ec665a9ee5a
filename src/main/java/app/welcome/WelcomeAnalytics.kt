/*
 * Sends welcome-page analytics through a BigData logger. Callers pick one of the stored event
 * items, derive the user-status string with userStatus, and pass optional flags. logEvent adds a
 * parameter only for each flag that is supplied, then sends the event.
 */
package app.welcome

import app.analytics.events.EventItem
import app.analytics.events.WelcomePageEvents
import com.samsung.android.game.gamehome.bigdata.BigDataLogger

class WelcomeAnalytics(val bigData : BigDataLogger) {

    companion object{
        /**
         * New takes precedence: userStatus(true, true) gives New, (false, true) gives Active, and
         * (false, false) gives Return.
         */
        fun userStatus(isNewForEvent : Boolean, isActiveForEvent: Boolean) = if(isNewForEvent) "New" else if (isActiveForEvent)    "Active" else "Return"
    }

    fun logEvent(
        eventItem: EventItem,
        isPageOpenForEvent: Boolean,
        newActiveOrReturnForEvent: String,
        marketingForEvent: Boolean? = null,
        popupForEvent: Boolean? = null,
        selectForEvent: String? = null
    ) {
        bigData.newEventBuilder(eventItem).apply {
            // The status string is attached as From only when logging a page open; otherwise it is
            // ignored.
            if (isPageOpenForEvent) {
                putParam(newActiveOrReturnForEvent, "From")
            }
            // Null flags add nothing, while true and false become Y and N, so marketingForEvent =
            // false sends Marketing=N.
            marketingForEvent?.let {
                putParam(
                    if (it) "Y" else "N",
                    "Marketing"
                )
            }
            popupForEvent?.let {
                putParam(
                    if (it) "Y" else "N",
                    "Popup"
                )
            }
            selectForEvent?.let {
                putParam(
                    it,
                    "Select"
                )
            }
        }.send()
    }


    // BigData Object
    val eventFirst : EventItem = WelcomePageEvents.pageOpenNewUser
    val eventSecond : EventItem = WelcomePageEvents.pageOpenActiveUser
    val eventThird : EventItem = WelcomePageEvents.pageOpenReturnUser

    val eventFourth : EventItem = WelcomePageEvents.pageOpen

    val eventFifth : EventItem = WelcomePageEvents.agreeNewUser
    val eventSixth : EventItem = WelcomePageEvents.agreeActiveUser
    val eventSeventh : EventItem = WelcomePageEvents.agreeReturnUser
    val eventEighth : EventItem = WelcomePageEvents.agree
    val eventNinth : EventItem = WelcomePageEvents.hideIconAgree
    val eventTenth : EventItem = WelcomePageEvents.dataProcessAgree
}
