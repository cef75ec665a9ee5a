package com.samsung.android.game.gamehome.ui.main.home

import android.content.Context
import com.samsung.android.widget.SemTipPopup

/**
 * The main screen's tooltips (tip popups), by id: how often each was shown, whether it shows now,
 * and whether the user closed it, kept in the app's preferences.
 */
class TooltipManager(context: Context) {

    companion object {
        /** The Instant Plays tab's "new for you" tooltip. */
        const val TOOLTIP_INSTANT_PLAYS = 8
        private const val PREF_NAME = "main_tooltip"
    }

    /** shownCount: how many times the tooltip opened. */
    class TooltipInfo(val shownCount: Int)

    private val preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    private val showingIds = mutableSetOf<Int>()

    /** Whether the tooltip shows now. */
    fun hasBubble(id: Int): Boolean = id in showingIds

    /** Null until the tooltip was first shown. */
    fun getTooltipInfo(id: Int): TooltipInfo? =
        preferences.getInt("count_$id", 0).takeIf { it > 0 }?.let { TooltipInfo(it) }

    /** Shown until the user closes it once, and not while it shows already. */
    fun shouldShowTooltip(id: Int): Boolean =
        !preferences.getBoolean("closed_$id", false) && !hasBubble(id)

    fun onTooltipStateChanged(id: Int, state: Int) {
        when (state) {
            SemTipPopup.STATE_EXPANDED -> {
                showingIds.add(id)
                preferences.edit().putInt("count_$id", preferences.getInt("count_$id", 0) + 1).apply()
            }
            SemTipPopup.STATE_DISMISSED -> {
                showingIds.remove(id)
                preferences.edit().putBoolean("closed_$id", true).apply()
            }
        }
    }
}
