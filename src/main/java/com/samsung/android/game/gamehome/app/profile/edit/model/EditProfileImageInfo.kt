/*
 * Describes one selectable profile image; isSelected is mutable to track selection.
 */
package com.samsung.android.game.gamehome.app.profile.edit.model

data class EditProfileImageInfo(
    val imageIndex : Int,
    var isSelected : Boolean,
    val imageUrl : String?,
    val isLottieType : Boolean
)
