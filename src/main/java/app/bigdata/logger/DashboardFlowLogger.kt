package app.bigdata.logger

import app.analytics.events.GH8ProfileEvents
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.logger.entity.DashboardFlowStatusEvent

class DashboardFlowLogger(private val bigData: BigDataLogger) {

    fun logDashboardFlowStatus(event: DashboardFlowStatusEvent) {
        // immediate is set only on this event; the other events here keep the builder's default.
        bigData.newEventBuilder(GH8ProfileEvents.playNotificationOnUsers)
            .putParam(event.value, "Status")
            .apply { immediate = true }
            .send()
    }
}
