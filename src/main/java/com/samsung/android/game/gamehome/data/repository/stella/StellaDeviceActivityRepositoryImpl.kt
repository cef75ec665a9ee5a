package com.samsung.android.game.gamehome.data.repository.stella

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Both methods run their lookups on ioDispatcher. The activity source is the store of usage items
 * (the app database's UsageItem rows).
 */
class StellaDeviceActivityRepositoryImpl(
    private val context: Context,
    private val activitySource: UsageRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Returns true if any of the given packages was used between [startTime] and [endTime].
     *
     * Primary check: local activity DB entries overlapping [startTime, endTime].
     * Fallback: scans raw UsageEvents for an activity resume of one of the packages.
     */
    suspend fun hasPlayedSince(
        packageNames: Set<String>,
        startTime: Long,
        endTime: Long,
    ): Boolean = withContext(ioDispatcher) {
        val usageItems = activitySource.clearAll()
        for (pkg in packageNames) {
            val items = usageItems.filter { it.packageName == pkg }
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
                if (overlap > 0) return@withContext true
            }
        }

        // A missing service or event list yields false.
        val usm = context.getSystemService(UsageStatsManager::class.java) ?: return@withContext false
        val events = usm.queryEvents(startTime, endTime) ?: return@withContext false
        // One Event object is refilled by each getNextEvent call.
        val event = UsageEvents.Event()
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            // Only ACTIVITY_RESUMED events count as play.
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED && packageNames.contains(event.packageName)) {
                return@withContext true
            }
        }
        false
    }

    /**
     * The first install time of each given package that is installed.
     */
    suspend fun installedPackages(packageNames: Set<String>): Map<String, Long> {
        return withContext(ioDispatcher) {
            packageNames.mapNotNull { pkg ->
                val firstInstallTime = try {
                    context.packageManager.getPackageInfo(pkg, 0).firstInstallTime
                } catch (e: PackageManager.NameNotFoundException) {
                    0L
                }
                // Packages whose first install time is zero or less are dropped.
                if (firstInstallTime > 0) pkg to firstInstallTime else null
            }.toMap()
        }
    }
}
