/*
 * Persists a set of BigDataEntry items as one JSON string in preference settings under a fixed
 * key. loadIds parses that string and saveIds rewrites it, both through one lazily built Gson.
 * updateShowState and setHidden change one entry in place and then rewrite the whole set.
 */
package com.samsung.android.game.gamehome.gmp.data

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.gmp.domain.data.GmpSetStore
import com.samsung.android.game.gamehome.gmp.domain.model.BigDataEntry
import com.samsung.android.game.gamehome.gmp.domain.model.NewEventDataDeserializer
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource
import kotlinx.coroutines.flow.first
import java.lang.reflect.Type

class NewEventRepositoryImpl(
    private val preferenceDataSource: PreferenceSettingDataSource,
) : GmpSetStore {
    private val key = "key.new.event"
    /**
     * TypeToken keeps the Set<BigDataEntry> element type, which erasure would drop; it and Gson
     * are each built once, on first use.
     */
    private val typeLazy = lazy { createShowDataType() }
    private val gsonLazy = lazy { createGson() }

    override suspend fun loadIds(): Set<BigDataEntry> {
        // Only the current stored value is read; a missing key yields the empty default, which
        // counts as blank.
        val json = preferenceDataSource.observeString(key, "").first()
        return if (json.isNotBlank()) {
            // Parse errors are not caught here, unlike in saveIds, so they reach the caller.
            getGson().fromJson<Set<BigDataEntry>>(json, getShowDataType())!!
        } else {
            emptySet()
        }
    }

    override suspend fun saveIds(ids: Set<BigDataEntry>) {
        try {
            val json = getGson().toJson(ids)
            preferenceDataSource.putString(key, json)
        } catch (e: Throwable) {
            // Failures are only logged, so the caller is not told that the stored set stayed
            // unchanged.
            AppLogger2.error("can't add NewEventData ${e.message}", e)
        }
    }

    private fun getGson() = gsonLazy.value

    private fun getShowDataType() = typeLazy.value

    private fun createGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(BigDataEntry::class.java, NewEventDataDeserializer())
            .create()
    }

    private fun createShowDataType(): Type = object : TypeToken<Set<BigDataEntry>>() {}.type

    /** The bubble's onDone (ShowStateUpdater kind 0): the item is marked shown and the set stored. */
    suspend fun updateShowState(showInfo: Set<BigDataEntry>, item: BigDataEntry) {
        // This change is stored only if item is one of the objects inside showInfo, since only
        // that set is serialized.
        item.isShown = true
        saveIds(showInfo)
    }

    /** The bubble's onShow (ShowStateUpdater's other kind): the item's show time is now, and the set stored. */
    suspend fun setHidden(showInfo: Set<BigDataEntry>, item: BigDataEntry) {
        item.showTime = System.currentTimeMillis()
        saveIds(showInfo)
    }
}
