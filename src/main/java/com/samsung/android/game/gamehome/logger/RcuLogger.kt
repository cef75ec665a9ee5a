/*
 * Sends curation-screen analytics for RCU games through BigData. Select and click send the same
 * four parameters on curatedGameClicked and curatedGameDetail. Shown and card slot send the same
 * events and parameters as their PositionLogger counterparts.
 */
package com.samsung.android.game.gamehome.logger

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents

class RcuLogger constructor(
    private val bigData: BigData
) {

    /**
     * gameType is sent as the string the caller passes, whereas MyGamesLogger sends a game type
     * version.
     */
    fun logRcuSelect(rcu: String, gameType: String, position: Int, packageName: String) {
        bigData.newEvent(BigDataEvents.GH8CurationScreen.curatedGameClicked)
            .putParam("Rcu", rcu)
            .putParam("GameType", gameType)
            .putParam("Position", position)
            .putParam("PackageName", packageName)
            .send()
    }

    /**
     * Sends the same parameters as logRcuSelect; only the event differs.
     */
    fun logRcuClick(rcu: String, gameType: String, position: Int, packageName: String) {
        bigData.newEvent(BigDataEvents.GH8CurationScreen.curatedGameDetail)
            .putParam("Rcu", rcu)
            .putParam("GameType", gameType)
            .putParam("Position", position)
            .putParam("PackageName", packageName)
            .send()
    }

    fun logRcuShown() {
        bigData.newEvent(BigDataEvents.GH8CurationScreen.navigateUp).send()
    }

    /**
     * cardPosition is sent under the Slot key as a string, not a number.
     */
    fun logRcuCardSlot(from: String, cardPosition: String, rcuId: String) {
        bigData.newEvent(BigDataEvents.GH8CurationScreen.pageOpen)
            .putParam("From", from)
            .putParam("Slot", cardPosition)
            .putParam("Rcu", rcuId)
            .send()
    }
}
