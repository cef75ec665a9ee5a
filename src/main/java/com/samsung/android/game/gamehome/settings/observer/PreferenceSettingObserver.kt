/*
 * Watches the app's default SharedPreferences and forwards each changed key to mapperBlock, along
 * with a reader that can fetch a typed value for that key. registerObserver must run before any
 * change is delivered, and unregisterObserver stops delivery. On a change the listener passes the
 * key to notifyPreferenceChanged and then to dispatchKey. mapperBlock receives the key and
 * valueReader and chooses the data type to read with.
 */
package com.samsung.android.game.gamehome.settings.observer

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.samsung.android.game.gamehome.log.logger.Logger

internal class PreferenceSettingObserver(
    private val context: Context,
    private val mapperBlock: (String, ((Any?, String) -> Any)) -> Unit
) : SettingLifecycle {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The listener is kept in a field because SharedPreferences holds registered listeners only
     * weakly. Without the field it could be collected and stop firing.
     */
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { pref, key ->
        // A null key (the preferences were cleared) names no setting.
        key?.let { notifyPreferenceChanged(this, pref, it) }
    }

    /**
     * mapperBlock supplies dataType. null means the key is unregistered and is only logged. An
     * unsupported type throws IllegalArgumentException. Absent preferences read as false, 0, 0f,
     * "" or 0L.
     */
    private val valueReader: (Any?, String) -> Any = { dataType, key ->
        when (dataType) {
            null -> Logger.debug("this key[$key] is not registered")
            Boolean::class -> preferences.getBoolean(key, false)
            Int::class -> preferences.getInt(key, 0)
            Float::class -> preferences.getFloat(key, 0f)
            String::class -> preferences.getString(key, "")!!
            Long::class -> preferences.getLong(key, 0L)
            else -> throw IllegalArgumentException("Not supported data type")
        }
    }

    override fun unregisterObserver() {
        Logger.info("unregisterSettingObserver")
        preferences.unregisterOnSharedPreferenceChangeListener(changeListener)
    }

    override fun registerObserver() {
        Logger.info("registerSettingObserver")
        preferences.registerOnSharedPreferenceChangeListener(changeListener)
    }

    /**
     * The same valueReader instance is passed on every dispatch.
     */
    private fun dispatchKey(changedKey: String) = mapperBlock(changedKey, valueReader)

    companion object {
        @JvmStatic
        private fun notifyPreferenceChanged(observer: PreferenceSettingObserver, pref: SharedPreferences, changedKey: String) {
            Logger.debug("key : $changedKey")
            observer.dispatchKey(changedKey)
        }
    }
}
