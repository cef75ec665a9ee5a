package com.samsung.android.game.gamehome.data.repository.stella

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager

/**
 * Returns true if any of the given packages was used between [startTime] and [endTime].
 *
 * Primary check: local activity DB entries overlapping [startTime, endTime].
 * Fallback: scans raw UsageEvents for an activity resume of one of the packages.
 */
suspend fun StellaDeviceActivityRepositoryImpl.hasPlayedSince(
    packages: Set<String>,
    startTime: Long,
    endTime: Long
): Boolean {
    for (pkg in packages) {
        val items = activitySource.getUsageStatsItems(pkg)
        for (item in items) {
            // This check runs only once an item exists, so packages without items never trigger
            // it.
            if (startTime > endTime) throw IllegalArgumentException()
            // Item 100..200 and range 150..300 give min(200,300) - max(100,150) = 50; ranges that
            // only touch give 0.
            val overlap = if (startTime <= item.endTime && endTime >= item.beginTime) {
                (minOf(item.endTime, endTime) - maxOf(item.beginTime, startTime)).coerceAtLeast(0L)
            } else {
                0L
            }
            if (overlap > 0) return true
        }
    }

    // A missing service or event list yields false.
    val usm = context.getSystemService(UsageStatsManager::class.java) ?: return false
    val events = usm.queryEvents(startTime, endTime) ?: return false
    // One Event object is refilled by each getNextEvent call.
    val event = UsageEvents.Event()
    while (events.hasNextEvent()) {
        events.getNextEvent(event)
        // Only ACTIVITY_RESUMED events count as play.
        if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED && packages.contains(event.packageName)) {
            return true
        }
    }
    return false
}
