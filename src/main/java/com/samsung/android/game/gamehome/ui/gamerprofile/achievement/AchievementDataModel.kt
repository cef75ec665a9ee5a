/*
 * Base type for achievement list rows, each reporting TYPE_PARENT or TYPE_CHILD through getType.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.achievement

import evvevex.lib.recyclerview.IExpandableItem

abstract class AchievementDataModel : IExpandableItem() {
    companion object {
        const val TYPE_PARENT = 0
        const val TYPE_CHILD = 1
    }

    abstract fun getType(): Int
}
