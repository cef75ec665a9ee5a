/*
 * Wraps the analytics SDK in one shared object whose enabled flag gates all reporting. initialize
 * stores the flag, then builds a Configuration, hands it to the SDK and switches DiagMon
 * uncaught-exception logging to match. Each log method returns early while the flag is false;
 * otherwise it builds an event or setting-preference log and passes it to the SDK instance.
 */
package com.samsung.android.game.gamehome.bigdata.util

import android.app.Application
import com.samsung.context.sdk.samsunganalytics.Configuration
import com.samsung.context.sdk.samsunganalytics.LogBuilders
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics
import com.sec.android.diagmonagent.log.provider.DiagMonSDK
import java.util.LinkedHashMap

object AnalyticsTracker {
    /**
     * Starts true, so the log methods send even before initialize runs; only initialize changes
     * it.
     */
    private var enabled = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    fun createEventBuilder(): LogBuilders.EventBuilder {
        return LogBuilders.EventBuilder()
    }

    fun createPreferenceBuilder(): LogBuilders.SettingPrefBuilder {
        return LogBuilders.SettingPrefBuilder()
    }

    fun initialize(application: Application, enable: Boolean) {
        enabled = enable
        initializeTracker(application)
    }

    fun setDiagMonEnabled(application: Application, enabled: Boolean) {
        if (enabled) {
            DiagMonSDK.enableUncaughtExceptionLogging(application)
        } else {
            DiagMonSDK.disableUncaughtExceptionLogging()
        }
    }

    fun getTracker(): SamsungAnalytics {
        return SamsungAnalytics.getInstance()
    }

    fun initializeTracker(application: Application) {
        // The lambda calls isEnabled() when the SDK invokes it, so the SDK sees the flag's current
        // value rather than a copy taken here.
        val config = Configuration()
            .setTrackingId("TRACKING_ID_PLACEHOLDER")
            .enableAutoDeviceId()
            .setVersion("10.0")
            .enableUseInAppLogging { isEnabled() }

        configure(application, config)
        // DiagMon exception logging follows the same flag as event logging.
        setDiagMonEnabled(application, enabled)
    }

    fun logPreferences(sharedPreferencesName: String, keys: Set<String?>) {
        if (!enabled) {
            return
        }

        // Registers the given key names under the preferences file name.
        val map = createPreferenceBuilder().addKeys(sharedPreferencesName, keys).build()

        getTracker().registerSettingPref(map)
    }

    fun logScreenEvent(screenId: String, event: String) {
        if (!enabled) {
            return
        }

        getTracker().sendLog(createEventBuilder().setScreenView(screenId).setEventName(event).build())
    }

    fun logScreenEventWithDetail(screen: String, event: String, detail: String) {
        if (!enabled) {
            return
        }
        // Wraps the single detail string as one dimension under the "det" key.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["det"] = detail
        getTracker().sendLog(createEventBuilder().setScreenView(screen).setEventName(event).setDimension(map).build())
    }

    fun logScreenEventWithDetails(screen: String, event: String, detail: Map<String, String>) {
        if (!enabled) {
            return
        }
        // The caller's map is used as the dimension set directly.
        getTracker().sendLog(createEventBuilder().setScreenView(screen).setEventName(event).setDimension(detail).build())
    }

    fun configure(application: Application, configuration: Configuration) {
        SamsungAnalytics.setConfiguration(application, configuration)
    }
}
