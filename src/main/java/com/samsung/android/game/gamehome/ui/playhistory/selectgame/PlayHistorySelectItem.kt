/*
 * Selectable game entry; isSelected starts false and drives its radio button.
 */
package com.samsung.android.game.gamehome.ui.playhistory.selectgame

import androidx.lifecycle.MutableLiveData

open class PlayHistorySelectItem(
    val packageName: String,
    val gameName: String,
    val iconUrl: String
) {
    val isSelected = MutableLiveData(false)
}
