/*
 * Times how long a lifecycle owner stays resumed and reports each such span. The tracker registers
 * itself with the owner on construction. Each onResume sends a session-start log and records the
 * start time, and each onPause sends the matching session-end log and passes the elapsed
 * milliseconds to firebaseEventLogger. onDestroy unregisters the tracker.
 */
package com.samsung.android.game.gamehome.bigdata.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.log.logger.GLog

class SessionTimeTracker(
    private val samsungAnalyticsLogger: SamsungAnalyticsLogger,
    private val firebaseEventLogger: FirebaseEventLogger,
    private val lifeCycleOwner: LifecycleOwner,
    private val session: LogData.Session,
): DefaultLifecycleObserver {

    /**
     * Wall-clock millis of the latest onResume, so resuming at 10_000 and pausing at 13_500 gives
     * a sessionTime of 3_500.
     */
    private var startTime: Long = 0

    init {
        addLifeCycleObserver()
    }

    private fun addLifeCycleObserver() {
        lifeCycleOwner.lifecycle.addObserver(this)
    }

    private fun removeLifeCycleObserver() {
        lifeCycleOwner.lifecycle.removeObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        GLog.d("tracking start ${session.fbEventName}")
        samsungAnalyticsLogger.sendSessionStartLog(session.id)
        startTime = System.currentTimeMillis()
    }

    override fun onPause(owner: LifecycleOwner) {
        val sessionTime = System.currentTimeMillis() - startTime
        GLog.d("tracking end ${session.fbEventName} sessionTime:${sessionTime}")
        samsungAnalyticsLogger.sendSessionEndLog(session.id)
        firebaseEventLogger.logEvent(session.fbEventName, sessionTime)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        removeLifeCycleObserver()
    }
}
