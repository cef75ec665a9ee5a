/*
 * Forwards clicks and dismissals of curated game cards to the main navigator and records them in
 * analytics. Each method casts the navigator and the loggers held by dependencies and calls the
 * navigator first. It then builds one event with slot, rcu id, game type, position and package
 * name, and sends it. A click is also logged a second time through the other logger.
 */
package app.support

import android.view.View
import app.analytics.events.GH8MainEvents
import com.samsung.android.game.gamehome.app.main.MainContentsNavigator
import com.samsung.android.game.gamehome.logger.MainLogger
import com.samsung.android.game.gamehome.logger.UrecaLogger2
import app.gamelist.GameDisplayItem

class GameCardTracker(val dependencies: ConnectionCallback){
    /**
     * The rcuId parameter goes only to the navigator; the event's Rcu field is filled from the
     * item instead. The package name is read from gameInfo first, because getGameType takes both.
     */
    fun trackGameClick(gameItem: GameDisplayItem, slot: Int, rcuId: String, anchorView: View) {
        with (dependencies) {
            (mainContentsNavigator as MainContentsNavigator)
                .onGameClicked(gameItem.gameInfo, gameItem.bannerUrl, rcuId, anchorView)
            val logger = mainLogger as MainLogger
            val itemRcuId = gameItem.rcuId
            val position = gameItem.position
            val gameInfo = gameItem.gameInfo
            val packageName = MainLogger.getPackageName(gameInfo)
            val gameType = logger.getGameType(gameInfo, packageName)
            val event = logger.bigDataLogger.createEvent(GH8MainEvents.curatedGameClicked)
            event.put(slot, "Slot")
            event.put(itemRcuId, "Rcu")
            event.put(gameType, "GameType")
            event.put(position, "Position")
            event.put(packageName, "PackageName")
            event.send()
            (urecaLogger as UrecaLogger2).logGameClick(slot, gameItem)
        }
    }

    /**
     * Fills the same event fields as a click under a different event name, and makes no second
     * logger call.
     */
    fun trackGameDismiss(gameItem: GameDisplayItem, slot: Int) {
        with (dependencies) {
            (mainContentsNavigator as MainContentsNavigator).onGameDismissed(gameItem.gameInfo, gameItem.bannerUrl)
            val logger = mainLogger as MainLogger
            val itemRcuId = gameItem.rcuId
            val position = gameItem.position
            val gameInfo = gameItem.gameInfo
            val packageName = MainLogger.getPackageName(gameInfo)
            val gameType = logger.getGameType(gameInfo, packageName)
            val event = logger.bigDataLogger.createEvent(GH8MainEvents.curatedGameDetail)
            event.put(slot, "Slot")
            event.put(itemRcuId, "Rcu")
            event.put(gameType, "GameType")
            event.put(position, "Position")
            event.put(packageName, "PackageName")
            event.send()
        }
    }
}
