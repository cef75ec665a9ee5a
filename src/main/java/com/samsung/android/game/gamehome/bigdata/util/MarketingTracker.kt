/*
 * Ties store-link clicks to later installs. A click that carries a package name stores its time
 * under the matching installed event, in a per-event in-memory map and as JSON in shared
 * preferences. sendInstalledEvent logs each installed event whose cached map holds the given
 * package, then removes the package. refreshClickedPackageMapIn2hour loads every stored map into
 * the cache and prunes old times, so it is what restores stored clicks once the cache is empty.
 */
package com.samsung.android.game.gamehome.bigdata.util

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.utility.PreferenceUtil
import com.samsung.android.game.gamehome.utility.TimeUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.util.concurrent.ConcurrentHashMap

object MarketingTracker : KoinComponent {

    // Preference file; each installed event's fbEventName maps to a JSON Map<package name, last clicked timestamp>
    private const val USER_TRACKING_PREF = "USER_TRACKING_PREF"
    /** The app's context, handed on with BigData.application; the Koin lookup serves only where none was handed on. */
    @Volatile
    var appContext: Context? = null
    /**
     * The getter is read on every preference access, so setting appContext later takes effect on
     * the next read or write.
     */
    private val context: Context get() = appContext ?: get()

    /**
     * Keys are click events and values are installed events. ConnectAccount and NotNow both map to
     * NUDiscordAppInstalled, so their clicks share one stored map.
     */
    private val installedEventMap: MutableMap<LogData.Event, LogData.Event>
            = mutableMapOf(
        LogData.Main.BannerTap to LogData.Main.BannerInstalled,
        LogData.Main.IconBannerClicked to LogData.Main.IconBannerInstalled,
        LogData.Main.ImageBannerClicked to LogData.Main.ImageBannerInstalled,
        LogData.Main.AdClicked to LogData.Main.AdInstalled,
        LogData.Main.DycardClicked to LogData.Main.DycardInstalled,
        LogData.GalaxyRanking.BannerClicked to LogData.GalaxyRanking.BannerInstalled,
        LogData.GameDetails.DownloadGame to LogData.GameDetails.DownloadGameInstall,
        LogData.GameDetails.MarketingTextClicked to LogData.GameDetails.MarketingTextInstalled,
        LogData.GameDetails.ThemeDownloadGame to LogData.GameDetails.ThemeDownloadGameInstalled,
        LogData.SearchResults.DownloadGameFromGalaxyStore to LogData.SearchResults.DownloadGameFromGalaxyStoreInstalled,
        LogData.Main.DiscordAnnouncementClicked to LogData.Main.DiscordAppInstalled,
        LogData.DiscordMain.NowPlayingDmClicked to LogData.DiscordMain.NowPlayingDiscordAppInstalled,
        LogData.DiscordMain.RecentlyPlayedDmClicked to LogData.DiscordMain.RecentlyPlayedDiscordAppInstalled,
        LogData.DiscordMain.PopularServerClicked to LogData.DiscordMain.PopularServerDiscordAppInstalled,
        LogData.ConnectPartner.ConnectAccount to LogData.DiscordMain.NUDiscordAppInstalled,
        LogData.ConnectPartner.NotNow to LogData.DiscordMain.NUDiscordAppInstalled,
        LogData.GalaxyRanking.DownloadGame to LogData.GalaxyRanking.DownloadGameInstalled,
        LogData.Themelists.DownloadGame to LogData.Themelists.DownloadGameInstalled
    )

    /**
     * Cache of clicked packages per installed event, loaded from and saved to shared preferences.
     */
    private val clickedPackageMapIn2hour: ConcurrentHashMap<LogData.Event, MutableMap<String, Long>> =
        ConcurrentHashMap()

    /**
     * Records the click time for packageName under the click event's installed event. Clicks
     * missing from installedEventMap fall under LogData.Unknown.Unknown, and re-clicking a package
     * overwrites its timestamp.
     */
    fun addInstallCandidatePackage(event: LogData.Event, packageName: String?) {
        // Null or empty names return before any preference is read or written.
        if (packageName.isNullOrEmpty()) {
            return
        }

        event.getInstalledEvent().let {
            getClickedPackageMapIn2hour(it).let { inMap ->
                inMap[packageName] = System.currentTimeMillis()
                // Write-through: after the cache gets the new time, the whole map is saved, e.g. a
                // BannerTap on package p at time t stores {p: t} under BannerInstalled's
                // fbEventName.
                saveClickedPackageMapIn2hour(it, inMap)
            }
        }
    }

    /**
     * For internal test
     */
    internal fun getInstalledEventMap(): Map<LogData.Event, LogData.Event> {
        return installedEventMap
    }

    private fun LogData.Event.getInstalledEvent() : LogData.Event {
        // LogData.Unknown.Unknown is not among the map's values, so neither refresh nor
        // sendInstalledEvent visits packages stored under it.
        return installedEventMap[this] ?: LogData.Unknown.Unknown
    }

    private fun getClickedPackageMapIn2hour(event: LogData.Event): MutableMap<String, Long> {
        // On a cache miss the map is loaded from preferences. putIfAbsent keeps whichever map was
        // stored first, so concurrent callers get the same instance.
        return clickedPackageMapIn2hour[event] ?: loadClickedPackageMapIn2hour(event)
        .let {
            clickedPackageMapIn2hour.putIfAbsent(event, it) ?: it
        }
    }

    private fun loadClickedPackageMapIn2hour(event: LogData.Event): MutableMap<String, Long> {
        return getStringPref(event.fbEventName).run {
            // A missing or empty preference gives a new empty map.
            if (this.isNullOrEmpty()) {
                mutableMapOf()
            } else {
                // The TypeToken carries the full generic type, so Gson reads the stored times as
                // Long values.
                Gson().fromJson(
                    this,
                    object : TypeToken<MutableMap<String, Long>>() {}.type
                )
            }
        }
    }

    private fun saveClickedPackageMapIn2hour(
        event: LogData.Event,
        map: Map<String, Long>
    ) {
        // Each save rewrites the whole map as JSON, replacing the earlier value for this key.
        event.fbEventName.let { key ->
            Gson().toJson(map).let { value ->
                putStringPref(key, value)
            }
        }
    }

    /**
     * Removes expired entries from the stored maps
     */
    fun refreshClickedPackageMapIn2hour() {
        // NUDiscordAppInstalled appears twice among the values, so it is refreshed twice; the
        // second pass finds nothing left to remove.
        installedEventMap.entries.forEach{
            refreshClickedPackageMapIn2hour(it.value)
        }
    }

    private fun refreshClickedPackageMapIn2hour(event: LogData.Event) {
        // Loading through the cache here is what makes stored clicks visible to
        // sendInstalledEvent, which reads only the cache.
        val map = getClickedPackageMapIn2hour(event)
        if (map.isEmpty()) {
            // Update not needed
            return
        }

        // The cached map is pruned in place, then persisted, so cache and stored copy agree.
        map.entries.removeAll {
            // Entries for which TimeUtil.isIn2Hours returns false are removed.
            !TimeUtil.isIn2Hours(it.value)
        }

        saveClickedPackageMapIn2hour(event, map)
    }

    /**
     * a. Fetch and send appropriate key(s)
     * b. Cache updated
     */
    fun sendInstalledEvent(packageName: String) {
        installedEventMap.entries.forEach {
            val value = it.value
            val event = value

            // Only maps already in the cache are checked. Events not loaded in this process by a
            // click or a refresh are skipped, even if preferences hold the package.
            val map = clickedPackageMapIn2hour[event] ?: return@forEach

            // A package stored under several installed events is logged once for each of them.
            if (map.containsKey(packageName)) {
                BigData.logEvent(value, packageName)
                removeClickedPackageMapIn2hour(event, map, packageName)
            }
        }
    }

    private fun removeClickedPackageMapIn2hour(
        event: LogData.Event,
        map: MutableMap<String, Long>,
        packageName: String
    ) {
        // Removing the package after logging means each stored click yields at most one installed
        // log.
        map.remove(packageName)
        saveClickedPackageMapIn2hour(event, map)
    }

    /**
     * Every event's map lives in the USER_TRACKING_PREF file, keyed by the installed event's
     * fbEventName.
     */
    internal fun getStringPref(key: String): String? {
        return PreferenceUtil.getStringShared(context, USER_TRACKING_PREF, key)
    }

    internal fun putStringPref(key: String, value: String) {
        PreferenceUtil.putStringShared(context, USER_TRACKING_PREF, key, value)
    }

    internal fun clearPackageMapIn2hourMap() {
        // Only the memory cache is cleared. Preferences keep their JSON, which is reloaded on the
        // next access.
        clickedPackageMapIn2hour.clear()
    }
}
