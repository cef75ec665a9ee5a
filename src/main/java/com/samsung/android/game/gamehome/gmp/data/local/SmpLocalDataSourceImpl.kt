/*
 * Stores Smp notification records as one JSON list in preference storage and keeps a counter for
 * handing out new ids. Reads parse the stored string again on each emission of the preference
 * flow. Every write serializes and replaces the whole list, so addNotification and replaceEntries
 * read the list, change it and write it back under that single key. Each record's id also names a
 * file under the app's files directory, and replaceEntries deletes those files for older records.
 */
package com.samsung.android.game.gamehome.gmp.data.local

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.gmp.ZipFileUtils
import com.samsung.android.game.gamehome.gmp.domain.data.local.GmpLocalCache
import com.samsung.android.game.gamehome.gmp.domain.model.SmpNotificationData
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SmpLocalDataSourceImpl(
    context: Context,
    private val preferenceDataSource: PreferenceSettingDataSource
) : GmpLocalCache {

    private val gson by lazy { Gson() }
    /**
     * The TypeToken keeps the generic element type, so Gson builds SmpNotificationData items
     * rather than untyped maps.
     */
    private val listType by lazy { object : TypeToken<List<SmpNotificationData>>() {}.type }
    private val notificationsDir: String = context.filesDir.toString() +
            File.separator + "Smp" + File.separator + "notifications" + File.separator

    override fun getNotifications(): Flow<List<SmpNotificationData>> {
        // orEmpty maps a null parse result to an empty list.
        return preferenceDataSource.getString(NOTIFICATIONS_KEY)
            .map { data ->
                gson.fromJson<List<SmpNotificationData>>(data, listType).orEmpty()
            }
    }

    override suspend fun insertEntries(entries: List<SmpNotificationData>) {
        preferenceDataSource.putString(NOTIFICATIONS_KEY, gson.toJson(entries))
    }

    override suspend fun getIdAfterIncrease(): Long {
        // With nothing stored, the default -1 yields 0 as the first id; a stored 5 yields and
        // saves 6.
        val newId = preferenceDataSource.getLong(LATEST_ID_KEY, NOTIFICATION_RESET_LATEST_ID).first()
            .toLong() + 1
        preferenceDataSource.putLong(LATEST_ID_KEY, newId)
        return newId
    }

    override fun formatTimestamp(timestamp: Long): String {
        // For example, 42 gives <filesDir>/Smp/notifications/42.
        return notificationsDir + timestamp
    }

    // Deletes the files of the removed entries and stores the entries that were not removed.
    override suspend fun replaceEntries(
        newEntries: List<SmpNotificationData>,
        olderEntries: List<SmpNotificationData>
    ) {
        // Deletes each older entry's file as a side effect while keying the entries by id; with
        // duplicate ids, the last one is kept.
        val removeIds = olderEntries.associateBy {
            removeFile(it.id)
            it.id
        }
        val notificationsToInsert = mutableListOf<SmpNotificationData>()
        // A new entry whose id matches any older id is skipped.
        newEntries.forEach { entry ->
            val existingEntry = removeIds[entry.id]
            if (existingEntry == null) {
                notificationsToInsert.add(entry)
            }
        }
        insertEntries(notificationsToInsert)
    }

    override suspend fun addNotification(record: SmpNotificationData) {
        // Takes only the current stored value, then writes the extended list over it.
        val entries = getNotifications().first().toMutableList()
        entries.add(record)
        insertEntries(entries)
    }

    private fun removeFile(timestamp: Long) {
        ZipFileUtils.deleteFile(formatTimestamp(timestamp))
    }

    companion object {
        private const val NOTIFICATIONS_KEY = "pref_smp_notifications"
        private const val LATEST_ID_KEY = "pref_smp_latest_id"
        private const val NOTIFICATION_RESET_LATEST_ID = -1L
    }
}
