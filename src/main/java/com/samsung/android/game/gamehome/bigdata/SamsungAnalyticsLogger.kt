/*
 * Sends screen-view and event logs to the Samsung Analytics SDK and registers shared-preference
 * keys for setting reports. initialize sets the SDK configuration (tracking id, automatic device
 * id, version and in-app logging) and turns on uncaught-exception logging through DiagMonSDK.
 * Every other method reaches the SDK through SamsungAnalytics.getInstance(), so they rely on that
 * configuration. The sendLog overloads differ only in what they attach to the log: a bare screen
 * view, or an event on a screen with an optional numeric value and dimension map. A single string
 * detail is wrapped in a one-entry map under the key "det", while the Map overload passes the
 * caller's map unchanged.
 */
package com.samsung.android.game.gamehome.bigdata

import android.app.Application
import com.samsung.context.sdk.samsunganalytics.Configuration
import com.samsung.context.sdk.samsunganalytics.LogBuilders
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics
import com.samsung.context.sdk.samsunganalytics.UserAgreement
import com.sec.android.diagmonagent.log.provider.DiagMonSDK
import java.util.LinkedHashMap

object SamsungAnalyticsLogger {
    private const val SA_TRACKING_ID_GL = "YOUR_SA_TRACKING_ID"
    /**
     * Passed to setVersion during initialize, so it goes with every log the SDK sends.
     */
    private const val SA_UI_VERSION_GL = "10.0"

    fun initialize(application: Application) {
        SamsungAnalytics.setConfiguration(
            application,
            Configuration().setTrackingId(SA_TRACKING_ID_GL).enableAutoDeviceId()
                .setVersion(SA_UI_VERSION_GL).enableUseInAppLogging(object : UserAgreement {
                    override fun isAgreement(): Boolean {
                        return true
                    }
                }))
        DiagMonSDK.enableUncaughtExceptionLogging(application)
    }

    /**
     * The keys are grouped under the given SharedPreferences file name, and the finished
     * registration is handed to the SDK.
     */
    fun registerSettingPref(sharedPreferencesName: String, keys: Set<String>) {
        val settingReg = LogBuilders.SettingPrefBuilder().addKeys(sharedPreferencesName, keys).build()
        SamsungAnalytics.getInstance().registerSettingPref(settingReg)
    }

    /**
     * Builds a screen view with no event name, so it is logged as a visit to the screen rather
     * than as an event.
     */
    fun sendLog(screen: String) {
        val builder = LogBuilders.ScreenViewBuilder().setScreenView(screen)
        SamsungAnalytics.getInstance().sendLog(builder.build())
    }

    fun sendLog(screenId: String, event: String) {
        val builder = LogBuilders.EventBuilder().setScreenView(screenId).setEventName(event)
        SamsungAnalytics.getInstance().sendLog(builder.build())
    }

    fun sendLog(screen: String, event: String, detail: String) {
        // With one entry the map is {"det"=detail}; for example, detail "open" gives
        // {"det"="open"}.
        val dimension = LinkedHashMap<String, String>().also {
            it["det"] = detail
        }
        val builder = LogBuilders.EventBuilder().setScreenView(screen).setEventName(event)
            .setDimension(dimension)
        SamsungAnalytics.getInstance().sendLog(builder.build())
    }

    fun sendLog(screen: String, event: String, value: Long) {
        val builder = LogBuilders.EventBuilder().setScreenView(screen).setEventName(event).setEventValue(value)
        SamsungAnalytics.getInstance().sendLog(builder.build())
    }

    /**
     * Combines the numeric value with the same single "det" dimension used by the three-string
     * overload.
     */
    fun sendLog(screen: String, event: String, detail: String, value: Long) {
        val dimension = LinkedHashMap<String, String>().also {
            it["det"] = detail
        }
        val builder = LogBuilders.EventBuilder().setScreenView(screen).setEventName(event)
            .setEventValue(value).setDimension(dimension)
        SamsungAnalytics.getInstance().sendLog(builder.build())
    }

    /**
     * The caller's keys are used as they are, so nothing is renamed to "det" and an empty map adds
     * no dimension.
     */
    fun sendLog(screen: String, event: String, detail: Map<String, String>) {
        val builder = LogBuilders.EventBuilder().setScreenView(screen).setEventName(event)
            .setDimension(detail)
        SamsungAnalytics.getInstance().sendLog(builder.build())
    }
}
