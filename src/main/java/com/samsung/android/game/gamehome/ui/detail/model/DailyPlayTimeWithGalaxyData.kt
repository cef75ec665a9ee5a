/*
 * Wraps a list of per-day play records together with one peak value.
 */
package com.samsung.android.game.gamehome.ui.detail.model

import com.samsung.android.game.gamehome.model.PlayGameInformation

class DailyPlayTimeWithGalaxyData(val list: List<PlayGameInformation.DayData>) {
    /**
     * Larger of the highest local and highest galaxy time; 0 when the list is empty.
     */
    val maxValue: Long = maxOf(list.maxByOrNull { it.localPlayTime }?.localPlayTime ?: 0L,
    list.maxByOrNull { it.galaxyPlayTime }?.galaxyPlayTime ?: 0L)
}
