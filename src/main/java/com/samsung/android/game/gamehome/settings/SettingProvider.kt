/*
 * Wraps a preference store and a secure store behind typed getters and setters, and
 * reference-counts observation of both. Under a lock on the provider, the first acquire registers
 * both observers and the release that brings the count back to zero unregisters them. In debug
 * builds each call is also tallied per calling file name, and a log entry is written when a tally
 * grows large or drops below zero.
 */
package com.samsung.android.game.gamehome.settings

import android.content.Context
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.observer.PreferenceSettingObserver
import com.samsung.android.game.gamehome.settings.observer.SecureSettingObserver
import com.samsung.android.game.gamehome.settings.observer.SettingLifecycle
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore
import com.samsung.android.game.gamehome.utility.DeviceUtils
import java.lang.reflect.Type

abstract class SettingProvider(appContext: Context) : SettingLifecycle {
    val keyObservers = ObservableSetting()
    val preferenceStore = PreferenceProvider(appContext)
    val secureStore = SecureSettingStore(appContext)

    /**
     * Debug-only tally of acquire calls minus release calls, per caller file name.
     */
    private val registrationCounts = HashMap<String, Int>()

    private val preferenceObserver = PreferenceSettingObserver(appContext, ::registerKeyObserver)
    private val secureObserver = SecureSettingObserver(appContext, ::registerKeyObserver)
    /**
     * Number of unmatched acquire calls; both observers stay registered while it is above zero.
     */
    private var registerCount = 0

    // File name of the code that called acquire() or release()
    private fun callerFileName(): String {
        // Reads the frame four levels below the top of the stack. A stack of four or fewer frames
        // logs an error and returns a fixed label instead.
        val ste = Thread.currentThread().stackTrace
        return if (ste.size > 4) ste[4].fileName else {
            Logger.error("call from wrong stack depth")
            "wrong stack"
        }
    }

    private fun decrementRegistration(key: String) {
        // A key not seen before counts as 0, so a release from a file with no earlier acquire
        // gives -1 and logs an error.
        val cnt = (registrationCounts[key] ?: 0) - 1
        registrationCounts[key] = cnt
        if (cnt < 0) Logger.error("$key wrong registered count !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!")
    }

    private fun incrementRegistration(key: String) {
        val cnt = (registrationCounts[key] ?: 0) + 1
        registrationCounts[key] = cnt
        // For example, the fourth acquire from the same file brings the tally to 4 and logs a
        // warning.
        if (cnt >= 4) Logger.warn("please check registered point register count is $cnt")
    }

    override fun release() {
        synchronized(this) {
            // Only the release that brings the count back to zero unregisters the observers.
            if (--registerCount == 0) {
                preferenceObserver.unregisterObserver()
                secureObserver.unregisterObserver()
            }

            if (DeviceUtils.isDebugBuild()) {
                decrementRegistration(callerFileName())
            }
        }
    }

    override fun acquire() {
        synchronized(this) {
            // For example, acquire, acquire, release, release registers on the first call and
            // unregisters on the last.
            if (registerCount == 0) {
                preferenceObserver.registerObserver()
                secureObserver.registerObserver()
            }

            registerCount++

            if (DeviceUtils.isDebugBuild()) {
                incrementRegistration(callerFileName())
            }
        }
    }

    fun getStringPref(key: String, defaultRet: String = ""): String = preferenceStore.getString(key, defaultRet)

    fun containsPref(key: String): Boolean = preferenceStore.containKey(key)

    fun registerKeyObserver(key: String, mapper: (Any?, String) -> Any) {
        keyObservers.register(key, mapper)
    }

    fun setPref(key: String, value: Any) {
        preferenceStore.putPref(key, value)
    }

    fun putPref(key: String, value: Any) = setPref(key, value)

    /* The observer names of the older settings API: observe while registered. */
    fun registerSettingObserver() = acquire()

    fun unregisterSettingObserver() = release()

    fun putSecure(key: String, value: Any): Boolean = secureStore.put(key, value)

    /**
     * containKey is read before removal, so the result tells whether the key existed before it was
     * removed.
     */
    fun removePref(key: String): Boolean = preferenceStore.containKey(key).also { preferenceStore.removeByKey(key) }

    fun getBooleanPref(key: String, defaultValue: Boolean = false): Boolean = preferenceStore.getBoolean(key, defaultValue)

    fun getBooleanSecure(key: String, defaultValue: Boolean): Boolean = secureStore.getBoolean(key, defaultValue)

    fun getIntPref(key: String, defaultValue: Int = 0): Int = preferenceStore.getInt(key, defaultValue)

    fun getIntSecure(key: String, defaultValue: Int = 0): Int = secureStore.getInt(key, defaultValue)

    fun getLongPref(key: String, defaultValue: Long = 0L): Long = preferenceStore.getLong(key, defaultValue)

    fun getLongSecure(key: String, defaultValue: Long = 0L): Long =  secureStore.getLong(key, defaultValue)

    fun <T> getObjectPref(key: String, classType: Type): T? = preferenceStore.getObject(key, classType)

    companion object
}
