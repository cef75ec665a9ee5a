/*
 * Thin wrapper around Firebase Analytics that turns simple arguments into event bundles. Each
 * public logEvent overload builds a fresh Bundle and passes it to one private logEvent, which
 * writes a debug line and forwards the event to Firebase. User properties and the current screen
 * go to the same FirebaseAnalytics instance. initialize must run before any logging call, because
 * every call reads that instance.
 */
package com.samsung.android.game.gamehome.bigdata.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.log.logger.GLog

object FirebaseEventLogger {
    const val KEY_DETAIL = "detail"
    const val KEY_VALUE = "value"

    /**
     * Reading this lateinit field before initialize has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    fun initialize(context: Context) {
        firebaseAnalytics = getFirebaseAnalytics(context)
    }

    fun getFirebaseAnalytics(context: Context): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    fun createBundle(): Bundle {
        return Bundle()
    }

    fun logEvent(event: String) {
        logEvent(event, createBundle())
    }

    /**
     * The text goes under KEY_DETAIL ("detail"), and the number goes under KEY_VALUE ("value") in
     * the overloads below.
     */
    fun logEvent(event: String, detail: String) {
        logEvent(event, createBundle().apply { putString(KEY_DETAIL, detail) })
    }

    fun logEvent(event: String, value: Long) {
        logEvent(event, createBundle().apply { putLong(KEY_VALUE, value) })
    }

    fun logEvent(event: String, detail: String, value: Long) {
        logEvent(event, createBundle().apply {
            putString(KEY_DETAIL, detail)
            putLong(KEY_VALUE, value)
        })
    }

    /**
     * Each entry becomes its own string parameter, using the map key as the bundle key as it
     * stands, so no KEY_DETAIL entry is written.
     */
    fun logEvent(event: String, detail: Map<String, String>) {
        logEvent(event, createBundle().apply {
            detail.keys.forEach { key ->
                putString(key, detail[key])
            }
        })
    }

    /**
     * All overloads end here, so this debug line shows every event and its full bundle.
     */
    private fun logEvent(logId: String, bundle: Bundle) {
        GLog.d("logId: $logId, detail: $bundle")
        firebaseAnalytics.logEvent(logId, bundle)
    }

    /**
     * The group's name becomes the Firebase user-property key, and the property string becomes its
     * value.
     */
    fun setFirebaseUserProperty(userProperty: LogData.UserProperty) {
        val key = userProperty.group.name
        val value = userProperty.property
        firebaseAnalytics.setUserProperty(key, value)
        GLog.d("BigData UserProperty is changed - group : $key / property : $value")
    }

    fun setCurrentScreen(activity: Activity, screenName: String) {
        // A null class override makes Firebase record the activity's own class as the screen
        // class.
        firebaseAnalytics.setCurrentScreen(activity, screenName, null)
        GLog.d("BigData activity: ${activity.javaClass.simpleName}, screenName: $screenName")
    }
}
