/*
 * Holds play times for one package; isEmpty is true only when both times are null.
 */
package com.samsung.android.game.gamehome.ui.main.detail

class PlayTime(
  val packageName: String,
  val totalPlayedTime: Long?,
  val lastPlayedTime: Long?
) {
    fun isEmpty(): Boolean {
        return totalPlayedTime == null && lastPlayedTime == null
    }
}
