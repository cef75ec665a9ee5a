/*
 * Records, per package name, when a user acted on an item, and files the time under the install
 * event paired with that action. recordTimestamp maps the action to its install event through
 * eventsByKey. It stamps the package in an in-memory map for that event and writes the whole map
 * as JSON to the USER_TRACKING_PREF file under the event's fullName. Maps load lazily from
 * preferences and are then cached in timestamps. flushAll drops stamps that
 * DateUtil.isWithinTwoHours rejects, and removePackage reports and deletes a package's stamps from
 * cached events.
 */
package com.samsung.android.game.gamehome.bigdata

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.bigdata.BigDataEvents.ConnectPartnerScreen
import com.samsung.android.game.gamehome.bigdata.BigDataEvents.DiscordMainScreen
import com.samsung.android.game.gamehome.bigdata.BigDataEvents.EventInfo
import com.samsung.android.game.gamehome.bigdata.BigDataEvents.GalaxyRankingScreen
import com.samsung.android.game.gamehome.bigdata.BigDataEvents.GameDetailsScreen
import com.samsung.android.game.gamehome.bigdata.BigDataEvents.MainScreen
import com.samsung.android.game.gamehome.bigdata.BigDataEvents.SearchResultsScreen
import com.samsung.android.game.gamehome.bigdata.BigDataEvents.ThemelistsScreen
import com.samsung.android.game.gamehome.bigdata.BigDataEvents.UnknownScreen
import com.samsung.android.game.gamehome.utility.DateUtil
import com.samsung.android.game.gamehome.utility.PrefsHelper
import java.util.concurrent.ConcurrentHashMap

class MarketingTracker(private val context: Context) {
    companion object

    /**
     * Cache of package-to-millis maps, keyed by install event; each map mirrors one stored JSON
     * preference entry.
     */
    private val timestamps = ConcurrentHashMap<EventInfo, MutableMap<String, Long>>()
    /**
     * Maps an action event to its install event and is filled only in init; the two
     * ConnectPartnerScreen actions share one install event.
     */
    private val eventsByKey = mutableMapOf<EventInfo, EventInfo>()

    /**
     * Example: recordTimestamp(MainScreen.bannerTap, "a.b") stores the current time for "a.b"
     * under MainScreen.bannerInstalled. A later call for the same package overwrites that time.
     */
    fun recordTimestamp(event: EventInfo, packageName: String?) {
        if (packageName == null || packageName.isEmpty()) return
        val mappedEvent = resolveEvent(event)
        val timestampMap = getTimestamps(mappedEvent)
        timestampMap[packageName] = System.currentTimeMillis()
        saveTimestamps(mappedEvent, timestampMap)
    }

    private fun getTimestamps(key: EventInfo): MutableMap<String, Long> {
        var map = timestamps[key]
        if (map == null) {
            map = loadTimestamps(key)
            // putIfAbsent keeps one shared map per event if two threads load at once; the map that
            // loses is discarded.
            val existing = timestamps.putIfAbsent(key, map)
            return existing ?: map
        }
        return map
    }

    /**
     * Every event with no mapping is filed under the single UnknownScreen.unknown entry.
     */
    private fun resolveEvent(event: EventInfo): EventInfo {
        return eventsByKey[event] ?: UnknownScreen.unknown
    }

    fun readPreference(key: String): String? {
        return PrefsHelper.getStringOrNull(context, "USER_TRACKING_PREF", key)
    }

    private fun loadTimestamps(key: EventInfo): MutableMap<String, Long> {
        val preference = readPreference(key.fullName)
        // A missing or empty preference gives a fresh empty map, so first use needs no stored
        // data.
        if (preference.isNullOrEmpty()) {
            return mutableMapOf<String, Long>()
        }
        return Gson().fromJson<MutableMap<String, Long>?>(
            preference,
            object : TypeToken<MutableMap<String, Long>?>() {}.type
        )!!
    }

    fun writePreference(key: String, value: String) {
        PrefsHelper.putStringInFile(context, "USER_TRACKING_PREF", key, value)
    }

    fun flushAll() {
        // Iterates mapping values, so a shared install event is pruned once per action that points
        // to it.
        for (entry in eventsByKey.entries) {
            pruneExpired(entry.value)
        }
    }

    /**
     * Loads from preferences if not yet cached, so stamps saved in an earlier run are pruned too;
     * an empty map returns without writing.
     */
    private fun pruneExpired(key: EventInfo) {
        val map = getTimestamps(key)
        if (map.isEmpty()) return
        val validMap = mutableMapOf<String, Long>()
        for (entry in map.entries) {
            if (DateUtil.isWithinTwoHours(entry.value)) {
                validMap[entry.key] = entry.value
            }
        }
        // Trims the cached map in place so holders of it see the pruned content, while validMap is
        // what gets stored.
        map.keys.retainAll(validMap.keys)
        saveTimestamps(key, validMap)
    }

    private fun removeTimestamp(key: EventInfo, map: MutableMap<String, Long>, packageName: String) {
        map.remove(packageName)
        saveTimestamps(key, map)
    }

    /**
     * Writes the full map each time, replacing the stored JSON rather than merging with it.
     */
    private fun saveTimestamps(key: EventInfo, map: Map<String, Long>) {
        writePreference(key.fullName, Gson().toJson(map))
    }

    /**
     * Checks only maps already cached, without loading from preferences. The callback gets the
     * install event before removal; for a shared event, the second pass finds the package gone, so
     * it fires once per event.
     */
    fun removePackage(packageName: String, event: (EventInfo) -> Unit) {
        for (entry in eventsByKey.entries) {
            val eventKey = entry.value
            val timestampMap = timestamps[eventKey]
            if (timestampMap != null && timestampMap.containsKey(packageName)) {
                event(eventKey)
                removeTimestamp(eventKey, timestampMap, packageName)
            }
        }
    }

    /**
     * The left side is the action passed to recordTimestamp; the right side is the event whose map
     * holds the stamp.
     */
    init {
        eventsByKey[MainScreen.bannerTap] = MainScreen.bannerInstalled
        eventsByKey[MainScreen.iconBannerClicked] = MainScreen.iconBannerInstalled
        eventsByKey[MainScreen.imageBannerClicked] = MainScreen.imageBannerInstalled
        eventsByKey[MainScreen.adClicked] = MainScreen.adInstalled
        eventsByKey[MainScreen.dycardClicked] = MainScreen.dycardInstalled
        eventsByKey[GalaxyRankingScreen.bannerClicked] = GalaxyRankingScreen.bannerInstalled
        eventsByKey[GameDetailsScreen.gameDetails] = GameDetailsScreen.open
        eventsByKey[GameDetailsScreen.marketingTextShown] = GameDetailsScreen.marketingTextClicked
        eventsByKey[GameDetailsScreen.themePlayGame] = GameDetailsScreen.themeDownloadGameInstalled
        eventsByKey[SearchResultsScreen.dlGameFromGS] = SearchResultsScreen.dlGameFromGSInstalled
        eventsByKey[MainScreen.discordAppClicked] = MainScreen.discordAppInstalled
        eventsByKey[DiscordMainScreen.recentlyPlayedRunGame] = DiscordMainScreen.nowPlayingDiscordAppInstalled
        eventsByKey[DiscordMainScreen.recentlyPlayedDmClicked] = DiscordMainScreen.recentlyPlayedDiscordAppInstalled
        eventsByKey[DiscordMainScreen.popularServerClicked] = DiscordMainScreen.popularServerDiscordAppInstalled
        eventsByKey[ConnectPartnerScreen.connectAccount] = DiscordMainScreen.nuDiscordAppInstalled
        eventsByKey[ConnectPartnerScreen.notNow] = DiscordMainScreen.nuDiscordAppInstalled
        eventsByKey[GalaxyRankingScreen.downloadGame] = GalaxyRankingScreen.downloadGameInstalled
        eventsByKey[ThemelistsScreen.downloadGame] = ThemelistsScreen.downloadGameInstalled
    }
}
