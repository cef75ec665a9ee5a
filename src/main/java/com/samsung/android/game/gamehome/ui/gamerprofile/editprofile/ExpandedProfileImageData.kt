/*
 * Pairs a preset profile image index with whether it is currently selected.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.editprofile

class ExpandedProfileImageData(
    val imageIndex: Int,
    val isSelected: Boolean
)
