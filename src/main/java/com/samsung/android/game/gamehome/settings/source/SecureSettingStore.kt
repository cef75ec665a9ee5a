/*
 * Reads and writes secure settings through the context's content resolver, storing Booleans as the
 * ints 1 and 0 so both paths agree.
 */
package com.samsung.android.game.gamehome.settings.source

import android.content.Context
import android.provider.Settings

class SecureSettingStore constructor(
    val context: Context
) {
    /**
     * Only a stored 1 reads as true, so a stored 2 gives false; a missing key falls back to
     * defaultValue encoded as 1 or 0.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        Settings.Secure.getInt(context.contentResolver, key, if (defaultValue) 1 else 0) == 1

    fun getInt(key: String, defaultValue: Int = 0): Int =
        Settings.Secure.getInt(context.contentResolver, key, defaultValue)

    fun getLong(key: String, defaultValue: Long = 0): Long =
        Settings.Secure.getLong(context.contentResolver, key, defaultValue)

    /**
     * Returns the platform's success flag for the write.
     */
    fun putInt(key: String, value: Int): Boolean =
        Settings.Secure.putInt(context.contentResolver, key, value)

    fun putLong(key: String, value: Long): Boolean =
        Settings.Secure.putLong(context.contentResolver, key, value)

    /**
     * Stores the same encoding that getBoolean decodes.
     */
    fun putBoolean(key: String, value: Boolean): Boolean =
        Settings.Secure.putInt(context.contentResolver, key, if (value) 1 else 0)

    /** Writes an Int, Long or Boolean by its type; any other value is refused (false). */
    fun put(key: String, value: Any): Boolean = when (value) {
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Boolean -> putBoolean(key, value)
        else -> false
    }
}
