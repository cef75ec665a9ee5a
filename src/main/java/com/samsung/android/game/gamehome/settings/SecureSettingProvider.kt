/*
 * Reads and writes Android Settings.Secure values through the app context's ContentResolver,
 * storing Booleans as the ints 1 and 0 so that getBoolean and put agree. The platform requires
 * WRITE_SECURE_SETTINGS for the writes.
 */
package com.samsung.android.game.gamehome.settings

import android.content.Context
import android.provider.Settings

class SecureSettingProvider constructor(val appContext: Context) {
    /**
     * An unset key gives an empty string.
     */
    fun getString(@SecureKey key: String): String =
        Settings.Secure.getString(appContext.contentResolver, key) ?: ""

    /**
     * Read [Int] value under the [SecureKey] key
     */
    fun getInt(@SecureKey key: String, defaultValue: Int = 0) =
        Settings.Secure.getInt(appContext.contentResolver, key, defaultValue)

    fun getFloat(@SecureKey key: String, defaultValue: Float = 0F) =
        Settings.Secure.getFloat(appContext.contentResolver, key, defaultValue)

    fun getLong(@SecureKey key: String, defaultValue: Long = 0L) =
        Settings.Secure.getLong(appContext.contentResolver, key, defaultValue)

    /**
     * Only a stored 1 counts as true, so a stored 2 reads as false; the Boolean default is passed
     * to the platform as 1 or 0.
     */
    fun getBoolean(@SecureKey key: String, defaultValue: Boolean = false): Boolean =
        1 == Settings.Secure.getInt(appContext.contentResolver, key, if (defaultValue) 1 else 0)

    /**
     * Returns the platform's success flag; a type outside the five listed, such as Double, throws
     * IllegalArgumentException.
     */
    fun put(@SecureKey key: String, value: Any): Boolean = when (value) {
        is Int -> Settings.Secure.putInt(appContext.contentResolver, key, value)
        is String -> Settings.Secure.putString(appContext.contentResolver, key, value)
        is Boolean -> Settings.Secure.putInt(appContext.contentResolver, key, if (value) 1 else 0)
        is Float -> Settings.Secure.putFloat(appContext.contentResolver, key, value)
        is Long -> Settings.Secure.putLong(appContext.contentResolver, key, value)
        else -> throw IllegalArgumentException("Not supported data type")
    }

    /**
     * A one-argument call resolves to these overloads rather than to the defaulted ones, with the
     * same 0 or false defaults.
     */
    fun getLong(@SecureKey s: String) = getLong(s, 0L)

    fun getFloat(@SecureKey s: String) = getFloat(s, 0F)

    fun getBoolean(@SecureKey s: String) = getBoolean(s, false)
}
