/*
 * Holds one image slot's index and selection, where index 5 marks the view-more slot.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.editprofile

class Top5ProfileImageData(val imageIndex: Int, val isSelected: Boolean) {
    companion object {
        const val LAST_INDEX = 5
    }
    fun isLastItem() = imageIndex == LAST_INDEX
}
