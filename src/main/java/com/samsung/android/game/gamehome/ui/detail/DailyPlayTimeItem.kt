/*
 * Holds one day's play duration together with its date value.
 */
package com.samsung.android.game.gamehome.ui.detail

class DailyPlayTimeItem(val date: Long, val duration: Long)
