/*
 * Wraps a list of day records and precomputes the largest local play time, which is 0 when the
 * list is empty.
 */
package com.samsung.android.game.gamehome.ui.instantplays.detail.model

import com.samsung.android.game.gamehome.model.PlayGameInformation

class DailyPlayTime(val list: List<PlayGameInformation.DayData>) {
    val maxValue: Long = list.maxBy { it.localPlayTime }?.localPlayTime ?: 0L
}
