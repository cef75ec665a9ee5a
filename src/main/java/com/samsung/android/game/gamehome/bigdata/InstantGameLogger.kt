/*
 * Buffers instant game impression and click events in memory and sends them to the server when its
 * lifecycle owner pauses. It registers itself as an observer on construction and unregisters on
 * destroy. Impressions are deduplicated by id until the next flush, while clicks are always
 * appended. Each event is stamped with a UTC time when it is created and receives the GAID only at
 * send time.
 */
package com.samsung.android.game.gamehome.bigdata

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.bigdata.util.GameLauncherServerLogger
import com.samsung.android.game.gamehome.network.gamelauncher.model.log.InstantGameLogRequestBody
import com.samsung.android.game.gamehome.utility.TimeUtil

/**
 * Instant Game Logger
 * a Logger for sending events to server.
 */
class InstantGameLogger(
        private val lifeCycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {
    private val logEventList = mutableListOf<InstantGameLogRequestBody.LogData.LogEvent>()
    /**
     * Holds the ids already buffered as impressions since the last flush; it is cleared together
     * with logEventList, so an item shown again after resuming is logged again.
     */
    private val impressionItemSet = mutableSetOf<String>()

    init {
        addLifeCycleObserver()
    }

    private fun addLifeCycleObserver() {
        lifeCycleOwner.lifecycle.addObserver(this)
    }

    private fun removeLifeCycleObserver() {
        lifeCycleOwner.lifecycle.removeObserver(this)
    }

    /**
     * When lifecycleOwner is paused, the buffered events are sent in chunks.
     *
     * @param owner lifecycleOwner
     */
    override fun onPause(owner: LifecycleOwner) {
        if (logEventList.isNotEmpty()) {
            // Splits the buffer into sends of at most MAX_LOG_VOLUME events; 23 buffered events go
            // out as three requests of 10, 10 and 3.
            val chunks = logEventList.chunked(MAX_LOG_VOLUME)
            chunks.forEach {
                it.forEach { logEvent ->
                    logEvent.gaid = BigData.gaid
                }

                GameLauncherServerLogger.sendInstantGameLog(it)
            }
            logEventList.clear()

            impressionItemSet.clear()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        removeLifeCycleObserver()
    }

    fun logImpression(
            id: String,
            position: Int,
            screenId: String,
            category: String,
            algorithmId: String,
            loopBack: String,
            abPlanId: String
    ) {
        // A repeated impression for the same id within one pause cycle is dropped, even if its
        // position differs.
        if (impressionItemSet.contains(id)) return

        logEventList.add(
                createLogEvent(
                        id,
                        position,
                        screenId,
                        IMPRESSION_EVENT,
                        category,
                        algorithmId,
                        loopBack,
                        abPlanId
                )
        )

        impressionItemSet.add(id)
    }

    fun logClick(
            id: String,
            position: Int,
            screenId: String,
            category: String,
            algorithmId: String,
            loopBack: String,
            abPlanId: String
    ) {
        logEventList.add(
                createLogEvent(
                        id,
                        position,
                        screenId,
                        CLICK_EVENT,
                        category,
                        algorithmId,
                        loopBack,
                        abPlanId
                )
        )
    }

    /**
     * The category argument is passed into the recommendationId parameter, and the timestamp is
     * formatted as yyyyMMddHHmmss in UTC at the moment the event is created.
     */
    private fun createLogEvent(
            id: String,
            position: Int,
            screenId: String,
            event: String,
            recommendationId: String,
            algorithmId: String,
            loopBack: String,
            abPlanId: String
    ) = InstantGameLogRequestBody.LogData.LogEvent(
            id,
            position,
            TimeUtil.getUtc("yyyyMMddHHmmss"),
            screenId,
            event,
            recommendationId,
            algorithmId,
            loopBack,
            abPlanId,
            null
    )

    companion object {
        private const val CLICK_EVENT = "click"
        private const val IMPRESSION_EVENT = "impression"
        private const val MAX_LOG_VOLUME = 10
    }
}
