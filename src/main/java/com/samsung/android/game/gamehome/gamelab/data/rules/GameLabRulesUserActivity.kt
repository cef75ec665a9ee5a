package com.samsung.android.game.gamehome.gamelab.data.rules

interface GameLabRulesUserActivity {
    /**
     * User plays too long on any game in a day.
     * The user does not install a new game for a while
     * The user does not play for a while
     */
    val worriedDayPlayTime: Long
    val boredNotInstallTime: Long
    val boredNotPlayingTime: Long

    /* COUNT SHOWING PER CERTAIN*/
    val showingCountInstallManyGames: Int get() = 3
    /**
     * Over-play checks on one day before OVER_PLAYING replaces PLAY_MORE_3_HOURS.
     */
    fun countWorriedPerDay(): Int = 3
    val showingCountPerDayBoredNotPlaying: Int get() = 3
}
