package com.samsung.android.game.gamehome.bigdata

import android.content.Context
import app.analytics.events.EventItem
import app.analytics.events.GalaxyRankingEvents
import app.analytics.events.MainEvents
import app.analytics.events.ThemelistsEvents
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

/**
 * BigData's install tracking: for each click event, the packages clicked and when, kept as JSON in
 * the USER_TRACKING_PREF preferences, so that an install of one of them is logged as the click's
 * installed event (BigData.sendInstallEvent; PlayLogUpdateWorker drops entries older than two hours).
 */
class EventCache(private val context: Context) {

    /** Maps a click event to the installed event whose record it updates. */
    val events: Map<EventItem, EventItem> = linkedMapOf(
        MainEvents.dycardClicked to MainEvents.dycardInstalled,
        GalaxyRankingEvents.downloadGame to GalaxyRankingEvents.downloadGameInstalled,
        ThemelistsEvents.downloadGame to ThemelistsEvents.downloadGameInstalled,
    )

    /** The loaded records, one map of package name to click time per installed event. */
    val trackingMaps = ConcurrentHashMap<EventItem, MutableMap<String, Long>>()

    /** A null or empty name, or an event with no installed event, records nothing. */
    fun recordEvent(event: EventItem, name: String?) {
        if (name.isNullOrEmpty()) return
        val target = events[event] ?: return
        val trackingMap = loadTrackingMap(target)
        synchronized(trackingMap) {
            trackingMap[name] = System.currentTimeMillis()
            saveTrackingMap(target, trackingMap)
        }
    }

    fun loadTrackingMap(event: EventItem): MutableMap<String, Long> {
        trackingMaps[event]?.let { return it }
        val json = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(event.eventName, null)
        val map: MutableMap<String, Long> = if (json.isNullOrEmpty()) {
            LinkedHashMap()
        } else {
            Gson().fromJson(json, object : TypeToken<LinkedHashMap<String, Long>>() {}.type)
        }
        // Concurrent first loads share one map.
        return trackingMaps.putIfAbsent(event, map) ?: map
    }

    fun saveTrackingMap(event: EventItem, map: Map<String, Long>) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(event.eventName, Gson().toJson(map))
            .apply()
    }

    private companion object {
        const val PREF_NAME = "USER_TRACKING_PREF"
    }
}
