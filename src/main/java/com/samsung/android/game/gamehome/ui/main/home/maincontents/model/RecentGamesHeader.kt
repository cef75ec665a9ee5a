/*
 * Header state with a mute-support flag fixed at creation and two observable flags, game mute and
 * profile badge, that both start false.
 */
package com.samsung.android.game.gamehome.ui.main.home.maincontents.model

import androidx.lifecycle.MutableLiveData

class RecentGamesHeader(val isGameMuteSupported: Boolean) {
    var gameMuteOn = MutableLiveData(false)
    val needToShowGamerProfileBadge = MutableLiveData(false)
}
