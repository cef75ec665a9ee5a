package com.samsung.android.game.gamehome.bigdata.util

import android.app.Application
import com.samsung.context.sdk.samsunganalytics.a_2
import com.samsung.context.sdk.samsunganalytics.c
import com.samsung.context.sdk.samsunganalytics.e
import com.samsung.context.sdk.samsunganalytics.f
import com.sec.android.diagmonagent.log.provider.DiagMonSDK
import java.util.LinkedHashMap

object AnalyticsTracker {
    /**
     * Stays true until initialize sets it.
     */
    private var enabled = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    fun createEventBuilder(): c {
        return c()
    }

    fun createPreferenceBuilder(): e {
        return e()
    }

    fun initialize(application: Application, enable: Boolean) {
        // Must be set before initializeTracker, which passes this flag to setDiagMonEnabled.
        enabled = enable
        initializeTracker(application)
    }

    fun setDiagMonEnabled(application: Application, enabled: Boolean) {
        if (enabled) {
            DiagMonSDK.b(application)
        } else {
            DiagMonSDK.a()
        }
    }

    fun getTracker(): f {
        return f.b()
    }

    fun initializeTracker(application: Application) {
        // The lambda calls isEnabled() each time it runs, so later changes to enabled are seen
        // rather than a value fixed here.
        val config = a_2()
            .p("TRACKING_ID_PLACEHOLDER")
            .a()
            .r("10.0")
            .b { isEnabled() }

        configure(application, config)
        setDiagMonEnabled(application, enabled)
    }

    fun logPreferences(sharedPreferencesName: String, keys: Set<String?>) {
        // Every log method returns early while disabled, so no builder or tracker call is made.
        if (!enabled) {
            return
        }

        val map = createPreferenceBuilder().c(sharedPreferencesName, keys).d()

        getTracker().e(map)
    }

    fun logScreenEvent(screenId: String, event: String) {
        if (!enabled) {
            return
        }

        getTracker().f(createEventBuilder().i(screenId).h(event).a())
    }

    fun logScreenEventWithDetail(screen: String, event: String, detail: String) {
        if (!enabled) {
            return
        }
        val map: MutableMap<String, String> = LinkedHashMap()
        map["det"] = detail
        getTracker().f(createEventBuilder().i(screen).h(event).f(map).a())
    }

    fun logScreenEventWithDetails(screen: String, event: String, detail: Map<String, String>) {
        if (!enabled) {
            return
        }
        getTracker().f(createEventBuilder().i(screen).h(event).f(detail).a())
    }

    fun configure(application: Application, configuration: a_2) {
        f.g(application, configuration)
    }
}
