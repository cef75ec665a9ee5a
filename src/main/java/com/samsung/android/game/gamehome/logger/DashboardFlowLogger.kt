/*
 * Reports a dashboard flow status as a single BigData event, with the status's value under the
 * Status parameter.
 */
package com.samsung.android.game.gamehome.logger

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.logger.entity.DashboardFlowStatusEvent

class DashboardFlowLogger constructor(
    private val bigData: BigData
) {

    /**
     * Each call sends its event straight away, and repeated statuses are not merged.
     */
    fun logFlowStatus(event: DashboardFlowStatusEvent) {
        bigData.newEvent(BigDataEvents.GH8ProfileScreen.playNotificationOnUsers)
            .putParam("Status", event.value).send()
    }
}
