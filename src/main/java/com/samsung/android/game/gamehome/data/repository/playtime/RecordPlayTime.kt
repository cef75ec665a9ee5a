/*
 * Saves reported play times per package, then flags the matching activity items and sessions as
 * sent.
 */
package com.samsung.android.game.gamehome.data.repository.playtime

suspend fun PlayTimeRecordRepositoryImpl.recordPlayTime(
    packageAndPlayTime: LinkedHashMap<String, Long>,
    packagesToBeMarkSent: List<String>,
    sessionsToBeMarkSent: List<Session>
) {
    // LinkedHashMap keeps insertion order, so packages update in the order they were added.
    packageAndPlayTime.forEach { (packageName, playTime) ->
        appDatabase.playTimeDao().updatePlayTime(playTime, packageName)
    }
    appDatabase.activityItemDao().markActivityItemsStatsSent(packagesToBeMarkSent)
    appDatabase.sessionDao().markSessionsStatsSent(sessionsToBeMarkSent)
}
