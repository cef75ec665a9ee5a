/*
 * Exposes native actions and data to a web page hosting instant games through methods marked for
 * JavaScript access. The page can close the hosting activity, ask whether videos may autoplay or
 * dark mode is on, forward analytics events, launch a game, read device and account details as a
 * JSON string, and read the recent-play list. startGame writes each launched game into the
 * recent-play store of the launcher setting provider, and getRecentPlayList reads that store back
 * in recent-play order. Providers and device values are resolved lazily through Koin on first use
 * and then kept for the bridge's lifetime.
 */
package com.samsung.android.game.gamehome.ui.main.instant

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.data.model.instantgame.InstantRecentPlayItem
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.getInstantRecentPlayItemListOrderByRecentPlay
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.updateInstantRecentPlayItemList
import com.samsung.android.game.gamehome.utility.CscUtil
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.GalaxyStoreUtil
import com.samsung.android.game.gamehome.utility.NetworkUtil
import com.samsung.android.game.gamehome.utility.PackageUtil
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.TelephonyUtil
import com.samsung.android.game.gamehome.utility.ThemeUtil
import com.samsung.android.game.gamehome.utility.UniqueIdUtil
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.component.KoinComponent

class InstantWebPlayBridge(private val activity: Activity) : KoinComponent {
    private val featureProvider: FeatureProvider by lazy {
        getKoin().get<FeatureProvider>()
    }

    private val settingProvider: GameLauncherSettingProvider by lazy {
        getKoin().get<GameLauncherSettingProvider>()
    }

    private val saSettingProvider: SamsungAccountSettingProvider by lazy {
        getKoin().get<SamsungAccountSettingProvider>()
    }

    /**
     * One object is reused across getDeviceInfo calls, so each call overwrites the same keys
     * rather than building a fresh object.
     */
    private val deviceInfoJson: JSONObject by lazy {
        JSONObject("{}")
    }

    /**
     * The DATA_COLLECT_HI feature chooses the source: when supported the id comes from
     * UniqueIdUtil.getId, otherwise from the device serial.
     */
    private val deviceId: String by lazy {
        if (featureProvider.isSupported(FeatureKey.DATA_COLLECT_HI))
            UniqueIdUtil.getId(activity) else UniqueIdUtil.getDeviceSerial()
    }

    private val deviceModel: String by lazy {
        CscUtil.getDeviceModel(activity)
    }

    private val sdkVersion: String by lazy {
        PlatformUtil.getSdkVer()
    }

    private val versionCode: Int by lazy {
        PackageUtil.getVersionCode(activity, "com.samsung.android.game.gamehome")
    }

    @JavascriptInterface
    fun requestFinish() {
        activity.finish()
    }

    @JavascriptInterface
    fun ableToAutoPlay(): Boolean {
        // Autoplay is always allowed on Wi-Fi; on any other connection the user's mobile-data
        // autoplay setting decides.
        if (NetworkUtil.isWifiConnected(getKoin().get<Context>())) return true
        return settingProvider.isAutoPlayVideosUsingMobileData()
    }

    @JavascriptInterface
    fun isDarkMode(): Boolean {
        return ThemeUtil.isNightMode(getKoin().get<Context>())
    }

    @JavascriptInterface
    fun requestSALogging(
        screenId: String,
        eventId: String,
        eventDetail: String,
        additionalValues: String
    ) {
        // Parse failures are only logged, so the analytics event is still sent, possibly with
        // fewer parameters.
        val logParams = hashMapOf<String, String>()
        try {
            val jsonObject = JSONObject(additionalValues)
            for (key in jsonObject.keys()) {
                // A non-string value throws here; entries copied before that key stay in
                // logParams, and the rest are dropped.
                val value = jsonObject[key] as String
                logParams[key] = value
            }
        } catch (e: Exception) {
            GLog.e("Failed to additional value parsing e : $e")
        }
        BigData.sendInstantPlaysSaLog(screenId, eventId, eventDetail, logParams)
    }

    @JavascriptInterface
    fun startGame(requestJson: String) {
        try {
            // parsing
            val jsonObject = JSONObject(requestJson)
            // optString yields an empty string for a missing key, so a request without "id" or
            // "link" still produces an item and an intent.
            val id = jsonObject.optString("id")
            val name = jsonObject.optString("name")
            val gameLink = jsonObject.optString("link")
            val orientation = jsonObject.optString("orientation")
            val iconUrl = jsonObject.optString("icon_url")
            val source = jsonObject.optString("source")
            val utmInfo = jsonObject.optString("utm_info")
            // The launch time becomes the item's timestamp, which getRecentPlayList uses for
            // ordering.
            val playedDate = System.currentTimeMillis()

            // update recent play list
            val item =
                InstantRecentPlayItem(
                    id,
                    name,
                    iconUrl,
                    gameLink,
                    orientation,
                    playedDate
                )
            // The recent list is updated before the launch, so the entry stays recorded even if
            // startActivity then throws.
            settingProvider.updateInstantRecentPlayItemList(item)

            // start game
            val intent =
                GalaxyStoreUtil.getIntentToInstantPlays(
                    id,
                    name,
                    orientation,
                    iconUrl,
                    gameLink,
                    source,
                    utmInfo
                )
            // Any failure, from malformed JSON to no activity handling the intent, is caught below
            // and only logged, so the page gets no error signal.
            activity.startActivity(intent)
        } catch (e: Exception) {
            GLog.e("Failed to startGame e: $e")
        }
    }

    @JavascriptInterface
    fun getDeviceInfo(): String? {
        return try {
            // Returns null instead of a string when any lookup or put throws.
            deviceInfoJson.run {
                // Network Information
                put("mcc", TelephonyUtil.getMcc(this@InstantWebPlayBridge.activity, true))
                // An empty MNC, such as when no SIM value is available, is reported as "none".
                TelephonyUtil.getMncViaSim(this@InstantWebPlayBridge.activity).let {
                    put("mnc", it.ifEmpty { "none" })
                }

                // Device Information
                put("device_id", this@InstantWebPlayBridge.deviceId)
                put("device_model", this@InstantWebPlayBridge.deviceModel)

                // Application Information
                put("bridge_version", BRIDGE_VERSION)
                put("user_id", saSettingProvider.guid)
                put("open_api_version", this@InstantWebPlayBridge.sdkVersion)
                put("service_type", SERVICE_TYPE)
                put("locale_code", DeviceUtil.getLocale())
                put("access_token", saSettingProvider.accessToken)
                // Sent as a number, unlike the other values, which are strings from the utilities
                // and providers.
                put("client_version", this@InstantWebPlayBridge.versionCode)

                // Other
                put("testId", settingProvider.instantPlayTestId)
                put("segmentId", settingProvider.instantPlaySegmentId)
                put("launchType", "normal")
            }.toString()
        } catch (e: Exception) {
            GLog.e("Failed to getDeviceInfo e:$e")
            null
        }
    }

    @JavascriptInterface
    fun getRecentPlayList(): String {
        // The array is returned even if reading the store fails partway, so the page receives the
        // items added so far, or "[]" when none were.
        val recentPlayItemsArray = JSONArray()
        try {
            // Each stored item maps to one JSON object with the same keys startGame reads, except
            // that source and utm_info are not kept and "timeStamp" carries the play time.
            settingProvider.getInstantRecentPlayItemListOrderByRecentPlay().forEach { item ->
                JSONObject("{}").run {
                    put("id", item.id)
                    put("name", item.name)
                    put("icon_url", item.iconUrl)
                    put("link", item.link)
                    put("orientation", item.orientation)
                    put("timeStamp", item.timeStamp)
                    recentPlayItemsArray.put(this@run)
                }
            }
        } catch (e: Exception) {
            GLog.e("Failed to getRecentPlayList $e")
        }
        return recentPlayItemsArray.toString()
    }

    companion object {
        /**
         * Reported to the page as "bridge_version" in getDeviceInfo.
         */
        private const val BRIDGE_VERSION = "1.1"
        private const val SERVICE_TYPE = "GameLauncher"
    }
}
