/*
 * One day's date and play duration, both held as longs.
 */
package com.samsung.android.game.gamehome.ui.main.detail

class DailyPlayTimeItem(
    val date: Long,
    val duration: Long
)
