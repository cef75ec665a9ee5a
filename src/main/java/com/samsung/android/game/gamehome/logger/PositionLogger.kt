/*
 * Sends curation-screen category analytics through BigData. Select and click carry position,
 * category and package name on two different events. The search event carries category and
 * position, and the card-slot event carries its source, slot and RCU id.
 */
package com.samsung.android.game.gamehome.logger

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents

class PositionLogger constructor(
    private val bigData: BigData
) {
    fun logCategoryPositionSelect(position: Int, category: String, packageName: String) {
        bigData.newEvent(BigDataEvents.GH8CurationScreen.ipCategoryClicked)
            .putParam("Position", position)
            .putParam("Category", category)
            .putParam("PackageName", packageName).send()
    }

    /**
     * Sends the same three parameters as logCategoryPositionSelect, but on ipCategoryDetail
     * instead of ipCategoryClicked.
     */
    fun logCategoryPositionClick(position: Int, category: String, packageName: String) {
        bigData.newEvent(BigDataEvents.GH8CurationScreen.ipCategoryDetail)
            .putParam("Position", position)
            .putParam("Category", category)
            .putParam("PackageName", packageName)
            .send()
    }

    /**
     * The arguments run category first, the reverse of the select and click methods, though the
     * parameter names sent stay the same.
     */
    fun logCategoryPosition(category: String, position: Int) {
       bigData.newEvent(BigDataEvents.GH8CurationScreen.ipCategorySearch)
            .putParam("Category", category)
            .putParam("Position", position)
            .send()
    }

    /**
     * Sends navigateUp with no parameters, the same event that RcuLogger.logRcuShown sends.
     */
    fun logPositionShown() {
        bigData.newEvent(BigDataEvents.GH8CurationScreen.navigateUp).send()
    }

    /**
     * Sends pageOpen with the same From, Slot and Rcu parameters as RcuLogger.logRcuCardSlot.
     */
    fun logCardSlot(from: String, cardPosition: String, rcuId: String) {
        bigData.newEvent(BigDataEvents.GH8CurationScreen.pageOpen)
            .putParam("From", from)
            .putParam("Slot", cardPosition)
            .putParam("Rcu", rcuId)
            .send()
    }
}
