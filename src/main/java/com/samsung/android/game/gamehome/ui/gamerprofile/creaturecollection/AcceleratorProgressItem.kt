/*
 * Maps a colour index to one of ten accelerator colour resources, which
 * AcceleratorProgressViewBinder applies as an item's background.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import com.samsung.android.game.gamehome.R

class AcceleratorProgressItem(private val colorIndex: Int) {
    /**
     * Returns a colour resource ID, not a resolved colour value. Indexes 1 to 10 map one to one,
     * and any other index, such as 0, 11 or -1, falls back to colour 01.
     */
    fun getProgressColor(): Int {
        return when (colorIndex) {
            1 -> R.color.creature_collection_activity_accelerator_color_01
            2 -> R.color.creature_collection_activity_accelerator_color_02
            3 -> R.color.creature_collection_activity_accelerator_color_03
            4 -> R.color.creature_collection_activity_accelerator_color_04
            5 -> R.color.creature_collection_activity_accelerator_color_05
            6 -> R.color.creature_collection_activity_accelerator_color_06
            7 -> R.color.creature_collection_activity_accelerator_color_07
            8 -> R.color.creature_collection_activity_accelerator_color_08
            9 -> R.color.creature_collection_activity_accelerator_color_09
            10 -> R.color.creature_collection_activity_accelerator_color_10
            else -> R.color.creature_collection_activity_accelerator_color_01
        }
    }
}
