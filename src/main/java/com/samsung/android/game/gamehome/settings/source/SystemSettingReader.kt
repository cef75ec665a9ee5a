/*
 * Reads integer system settings through the context's content resolver, giving defaultValue when
 * the key is absent or not an integer.
 */
package com.samsung.android.game.gamehome.settings.source

import android.content.Context
import android.provider.Settings

class SystemSettingReader constructor(
    private val context: Context
) {
    fun getInt(key: String, defaultValue: Int): Int =
        Settings.System.getInt(context.contentResolver, key, defaultValue)

}
