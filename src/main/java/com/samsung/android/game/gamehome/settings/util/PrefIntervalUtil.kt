package com.samsung.android.game.gamehome.settings.util

import app.flow.switching.SettingsRepositoryOps

/**
 * A lazy timer specifically for activity execution intervals
 *
 * @param settingRepository instance of SettingsRepositoryOps
 * @param intervalMillis interval in millis
 */
class PrefIntervalUtil internal constructor(
    private val settingRepository: SettingsRepositoryOps,
    private val intervalMillis: Long,
) {

    /**
     * Checks if interval timer is in time intervalMillis between recent activity
     *
     * @return `true` if in interval time for specific activity, or `false`
     */
    suspend fun isInTime(): Boolean {
        // Elapsed time since the stored upload timestamp. For example, a timestamp 30,000 ms old
        // with intervalMillis 60,000 returns true. A future timestamp gives a negative duration,
        // which also returns true.
        val durationTime = System.currentTimeMillis() -
            settingRepository.readFirstValue("pref_key_timestamp_upload_account_playtime")

        return durationTime < intervalMillis
    }
}
