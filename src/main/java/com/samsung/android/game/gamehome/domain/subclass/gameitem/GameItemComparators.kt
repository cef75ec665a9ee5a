package com.samsung.android.game.gamehome.domain.subclass.gameitem

import com.samsung.android.game.gamehome.data.db.entity.GameItem
import java.text.Collator
import java.util.Locale

/**
 * The orders of the Koin-era game lists, by the sort id the play-time and category menus store:
 * 0 recently installed, 1 name, 2 recently played, any other play time; newest or longest first.
 */
object GameItemComparators {

    fun comparator(sortType: Int): Comparator<GameItem> = when (sortType) {
        0 -> compareByDescending { it.installTime }
        1 -> GameItemComparator()
        2 -> compareByDescending { it.lastPlayTime }
        else -> compareByDescending { it.totalPlayTime }
    }

    /**
     * By name in the current locale's collation; a missing name sorts as an empty one.
     */
    class GameItemComparator(locale: Locale = Locale.getDefault()) : Comparator<GameItem> {
        private val collator = Collator.getInstance(locale)

        override fun compare(o1: GameItem, o2: GameItem): Int =
            collator.compare(o1.safeGameName, o2.safeGameName)
    }
}
