package com.samsung.android.game.gamehome.settings.respository

import android.content.Context
import com.samsung.android.game.gamehome.utility.DisplayUtils

/**
 * Keeps the history of cloud A/B file restores (the latest entries, one "[time]: tag" line each)
 * in the app's preferences, for the state dump.
 */
object ABRestoreHelper {
    private const val PREFS = "cloud_ab_restore"
    private const val KEY_HISTORY = "history"
    private const val MAX_LINES = 30

    fun saveHistory(context: Context, tag: String) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val lines = prefs.getString(KEY_HISTORY, "").orEmpty().split("\n").filter { it.isNotEmpty() }
            .takeLast(MAX_LINES - 1)
        val entry = "[" + DisplayUtils.formatDateTime(System.currentTimeMillis()) + "]: " + tag
        prefs.edit().putString(KEY_HISTORY, (lines + entry).joinToString("\n")).apply()
    }

    fun getHistory(context: Context): String =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_HISTORY, "").orEmpty()
}
