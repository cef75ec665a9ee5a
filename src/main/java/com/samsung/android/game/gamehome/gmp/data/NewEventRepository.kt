/*
 * Stores the set of NewEventData entries as one JSON string in preferences. Reads take a single
 * snapshot of the observed value, and each write replaces the whole stored set.
 */
package com.samsung.android.game.gamehome.gmp.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import kotlinx.coroutines.flow.first
import app.logging.Forest
import java.lang.reflect.Type

class NewEventRepository(private val settingsSource: PreferenceSettingDataSource) {
    /**
     * The type token makes Gson rebuild a set instead of a generic list.
     */
    private val showDataType: Type by lazy { object : TypeToken<MutableSet<NewEventData>>() {}.type }
    private val gson by lazy { Gson() }

    suspend fun getShowData(): Set<NewEventData> {
        // first() takes the current stored value once instead of collecting updates.
        val jsonData = settingsSource.observeString(KEY_SHOW_LIST, "").first()
        // A blank value gives an empty set. A parse failure is not caught here, unlike the write
        // path.
        return if (!jsonData.isBlank()) gson.fromJson(jsonData, showDataType) else emptySet()
    }

    suspend fun addShowData(data: MutableSet<NewEventData>) {
        // Serialization or write failures are logged and swallowed, so callers never see an
        // exception.
        runCatching {
            val jsonData = gson.toJson(data)
            settingsSource.putString(KEY_SHOW_LIST, jsonData)
        }.onFailure {
            Forest.error("can't add NewEventData ${it.message}", it)
        }
    }

    private companion object {

        const val KEY_SHOW_LIST = "key.new.event"
    }
}
