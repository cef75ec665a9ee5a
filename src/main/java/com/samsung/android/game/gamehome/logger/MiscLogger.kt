/*
 * Sends BigData events for taps on main-screen entries and for sign-in and My Games state. Each
 * method builds one event, adds any Y/N or T/N flags, and sends it at once. No state is kept
 * between calls.
 */
package com.samsung.android.game.gamehome.logger

import android.content.Context
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents

class MiscLogger constructor(
    private val context: Context,
    private val bigData: BigData
) {
    /**
     * This and the other tap loggers send a bare event with no parameters.
     */
    fun logBookmarks() {
        bigData.newEvent(BigDataEvents.GH8MainScreen.bookmarks).send()
    }

    fun logCommunity() {
        bigData.newEvent(BigDataEvents.GH8MainScreen.community).send()
    }

    fun logEvents() {
        bigData.newEvent(BigDataEvents.GH8MainScreen.events).send()
    }

    fun logGameNotification() {
        bigData.newEvent(BigDataEvents.GH8MainScreen.gameNotification).send()
    }

    fun logGamePlugin() {
        bigData.newEvent(BigDataEvents.GH8MainScreen.gamePlugin).send()
    }

    fun logMoreMenu() {
        bigData.newEvent(BigDataEvents.GH8MainScreen.moreMenu).send()
    }

    fun logAiAsk() {
        bigData.newEvent(BigDataEvents.GH8MainScreen.aiAsk).send()
    }

    fun logMyGames() {
        bigData.newEvent(BigDataEvents.GH8MainScreen.myGames).send()
    }

    /** The My Games switch and whether the card is shown, sent with the my-games event. */
    fun sendMyGamesStatus(enabled: Boolean, shown: Boolean) {
        // Uses the same myGames event as logMyGames, so the two can be told apart only by the
        // Enabled and Shown parameters. For example, enabled=true and shown=false sends Enabled=Y
        // and Shown=N.
        bigData.newEvent(BigDataEvents.GH8MainScreen.myGames)
            .putParam("Enabled", if (enabled) "Y" else "N")
            .putParam("Shown", if (shown) "Y" else "N")
            .send()
    }

    fun logNotice() {
        bigData.newEvent(BigDataEvents.GH8MainScreen.notice).send()
    }

    fun logSignInT(signedIn: Boolean) {
        // Encodes sign-in as T or N rather than the Y or N used by logSignIn. It also reports on
        // the drawer pageOpen event instead of the profile event.
        bigData.newEvent(BigDataEvents.DrawerScreen.pageOpen).putParam("SignIn", if (signedIn) "T" else "N").send()
    }

    fun logSignIn(signedIn: Boolean) {
        val signIn = if (signedIn) "Y" else "N"
        // For example, logSignIn(false) sends the profile event with SignIn=N.
        bigData.newEvent(BigDataEvents.GH8MainScreen.profile).putParam("SignIn", signIn).send()
    }

    fun logSettings() {
        bigData.newEvent(BigDataEvents.GH8MainScreen.settings).send()
    }
}
