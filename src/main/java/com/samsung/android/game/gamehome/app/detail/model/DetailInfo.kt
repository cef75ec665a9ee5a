/*
 * Base type for the detail items. Each subclass fixes its view type in its constructor.
 */
package com.samsung.android.game.gamehome.app.detail.model

abstract class DetailInfo(val viewType: Int) {
    companion object {
        const val VIEW_TYPE_OVERVIEW = 0
        const val VIEW_TYPE_DAILY_PLAY_TIME = 2
        const val VIEW_TYPE_DESCRIPTION = 5
        const val VIEW_TYPE_NUM_OF_GAMERS = 6
        const val VIEW_TYPE_APP_INFO = 7
    }
}
