/*
 * Sends app analytics through the analytics SDK's singleton and turns on uncaught-exception
 * reporting. initialize configures the SDK with a fixed tracking ID and version, then enables
 * DiagMonSDK crash logging. Every other public method builds one log with a LogBuilders builder
 * and hands it to the instance returned by getSamsungAnalytics. Builders and SDK access are each
 * obtained through an internal @VisibleForTesting method, so every outgoing call passes through
 * one small replaceable point.
 */
package com.samsung.android.game.gamehome.bigdata.util

import android.app.Application
import androidx.annotation.VisibleForTesting
import com.samsung.context.sdk.samsunganalytics.Configuration
import com.samsung.context.sdk.samsunganalytics.LogBuilders
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics
import com.sec.android.diagmonagent.log.provider.DiagMonSDK

object SamsungAnalyticsLogger {
    /**
     * Tracking ID and UI version fed into the Configuration built in initialize.
     */
    @VisibleForTesting
    const val SA_TRACKING_ID_GL = "000-000-0000000"
    @VisibleForTesting
    const val SA_UI_VERSION_GL = "10.0"

    /**
     * Builds the configuration with an automatic device ID and with in-app logging whose callback
     * always returns true. It applies that configuration first and only then enables crash
     * logging.
     */
    fun initialize(application: Application) {
        val configuration = Configuration()
            .setTrackingId(SA_TRACKING_ID_GL)
            .enableAutoDeviceId()
            .setVersion(SA_UI_VERSION_GL)
            .enableUseInAppLogging { true }

        setSamsungAnalyticsConfiguration(application, configuration)

        enableDiagMonSdk(application)
    }

    @VisibleForTesting
    internal fun setSamsungAnalyticsConfiguration(application: Application, configuration: Configuration) {
        SamsungAnalytics.setConfiguration(application, configuration)
    }

    @VisibleForTesting
    internal fun enableDiagMonSdk(application: Application) {
        DiagMonSDK.enableUncaughtExceptionLogging(application)
    }

    /**
     * Registers a setting-preference log that covers the given keys of the SharedPreferences file
     * named sharedPreferencesName.
     */
    fun registerSettingPref(sharedPreferencesName: String, keys: Set<String>) {
        val settingPref = createSettingPrefBuilder()
            .addKeys(sharedPreferencesName, keys)
            .build()

        getSamsungAnalytics().registerSettingPref(settingPref)
    }

    @VisibleForTesting
    internal fun createSettingPrefBuilder(): LogBuilders.SettingPrefBuilder {
        return LogBuilders.SettingPrefBuilder()
    }

    /**
     * Logs a plain screen view, while the overloads below add an event name and optionally a
     * detail, a numeric value or both.
     */
    fun sendLog(screen: String) {
        getSamsungAnalytics().sendLog(
            createScreenViewBuilder().setScreenView(screen).build()
        )
    }

    fun sendLog(screenId: String, event: String) {
        getSamsungAnalytics().sendLog(
            createEventBuilder().setScreenView(screenId).setEventName(event).build()
        )
    }

    /**
     * The detail string is sent as a one-entry dimension map under the key "det", so detail "on"
     * becomes {det=on}.
     */
    fun sendLog(
        screen: String,
        event: String,
        detail: String
    ) {
        getSamsungAnalytics().sendLog(
            createEventBuilder()
                .setScreenView(screen)
                .setEventName(event)
                .setDimension(mutableMapOf("det" to detail))
                .build()
        )
    }

    fun sendLog(
        screen: String,
        event: String,
        value: Long
    ) {
        getSamsungAnalytics().sendLog(
            createEventBuilder()
                .setScreenView(screen)
                .setEventName(event)
                .setEventValue(value)
                .build()
        )
    }

    fun sendLog(
        screen: String,
        event: String,
        detail: String,
        value: Long
    ) {
        getSamsungAnalytics().sendLog(
            createEventBuilder()
                .setScreenView(screen)
                .setEventName(event)
                .setEventValue(value)
                .setDimension(mutableMapOf("det" to detail))
                .build()
        )
    }

    /**
     * Passes the caller's map straight through as the dimension set, so the caller chooses every
     * key, including "det".
     */
    fun sendLog(
        screen: String,
        event: String,
        detail: Map<String, String>
    ) {
        getSamsungAnalytics().sendLog(
            createEventBuilder()
                .setScreenView(screen)
                .setEventName(event)
                .setDimension(detail)
                .build()
        )
    }

    /**
     * Screen view flagged as a session start, with sendSessionEndLog as its counterpart;
     * SessionTimeTracker pairs the two on resume and pause.
     */
    fun sendSessionStartLog(screen: String) {
        getSamsungAnalytics()
            .sendLog(createScreenViewBuilder().setSessionStart().setScreenView(screen).build())
    }

    fun sendSessionEndLog(screen: String) {
        getSamsungAnalytics()
            .sendLog(createScreenViewBuilder().setSessionEnd().setScreenView(screen).build())
    }

    @VisibleForTesting
    internal fun getSamsungAnalytics(): SamsungAnalytics {
        return SamsungAnalytics.getInstance()
    }

    @VisibleForTesting
    internal fun createScreenViewBuilder(): LogBuilders.ScreenViewBuilder {
        return LogBuilders.ScreenViewBuilder()
    }

    @VisibleForTesting
    internal fun createEventBuilder(): LogBuilders.EventBuilder {
        return LogBuilders.EventBuilder()
    }
}
