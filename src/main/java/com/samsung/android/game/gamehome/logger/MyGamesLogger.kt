/*
 * Sends library-screen analytics through BigData. The detail, shown and location events take their
 * fields from a HomeMyGameInfo, while the selection and text events carry only a count or a
 * string. logEventLogMute is a suspend function, so it must be called from a coroutine. It sends
 * both a tracked value and a toggle event, in that order.
 */
package com.samsung.android.game.gamehome.logger

import com.samsung.android.game.gamehome.app.mygames.model.HomeMyGameInfo
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents

class MyGamesLogger(private val bigData: BigData) {

    /**
     * Sends the same parameters as logGameShown plus Detail. GameType is the version of
     * info.gameType, not the type itself.
     */
    fun logGameDetail(info: HomeMyGameInfo, location: Int, detail: String) {
        bigData.newEvent(BigDataEvents.LibraryScreen.gameMore)
            .putParam("PackageName", info.packageName)
            .putParam("Location", location)
            .putParam("GameType", info.gameType.version)
            .putParam("Source", info.typeLabel)
            .putParam("Detail", detail).send()
    }

    fun logGameShown(info: HomeMyGameInfo, location: Int) {
        bigData.newEvent(BigDataEvents.LibraryScreen.gameRunInLibrary)
            .putParam("PackageName", info.packageName)
            .putParam("Location", location)
            .putParam("GameType", info.gameType.version)
            .putParam("Source", info.typeLabel).send()
    }

    suspend fun logEventLogMute(mute: Boolean) {
        // The event records the sound state, so muting logs "OFF"
        bigData.trackEventWithValue(BigDataEvents.LibraryScreen.gameSoundMute, if(mute) "OFF" else "ON")
        // The toggle event gets the raw mute flag, so muting sends eventlog_mute true alongside
        // the tracked OFF.
        bigData.sendToggleEvent("eventlog_mute", mute)
    }

    fun logGameEventA() {
        bigData.trackEvent(BigDataEvents.LibraryScreen.pageOpen)
    }

    /**
     * Sends only Location and the GameType version, leaving out PackageName and Source.
     */
    fun logGameLocation(info: HomeMyGameInfo, location: Int) {
        bigData.newEvent(BigDataEvents.LibraryScreen.ipHistoryRunInLibrary)
            .putParam("Location", location)
            .putParam("GameType", info.gameType.version)
            .send()
    }

    /**
     * The string is sent as the event value rather than under a named parameter, as it is in
     * logSelectionDetail.
     */
    fun logGameDetailText(detail: String) {
        bigData.trackEventWithValue(BigDataEvents.LibraryScreen.libraryMore, detail)
    }

    fun logCustomLibOff() {
        bigData.newEvent(BigDataEvents.LibraryScreen.customLibrary)
            .putParam("CustomLib", "OFF").send()
    }

    /**
     * Uses the same SelectedNum parameter as logSelectedTotal, but on the removeFromGL event
     * instead of uninstall.
     */
    fun logSelectedCount(selectedCount: Int) {
        bigData.newEvent(BigDataEvents.LibraryScreen.removeFromGL)
            .putParam("SelectedNum", selectedCount).send()
    }

    fun logSelectionDetail(detail: String) {
        bigData.trackEventWithValue(BigDataEvents.LibraryScreen.sortGames, detail)
    }

    /**
     * The count is sent unchanged, so an empty selection sends SelectedNum=0.
     */
    fun logSelectedTotal(selectedCount: Int) {
        bigData.newEvent(BigDataEvents.LibraryScreen.uninstall)
            .putParam("SelectedNum", selectedCount).send()
    }
}
