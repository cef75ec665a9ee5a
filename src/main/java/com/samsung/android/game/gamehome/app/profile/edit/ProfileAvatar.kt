package com.samsung.android.game.gamehome.app.profile.edit

/**
 * The profile image picked on the edit-profile screen: the resource's user id, its image URL and
 * whether the image is a Lottie animation (resource detail type "LOTTIE_ANIMATED").
 */
data class ProfileAvatar(val isLottie: Boolean, val userId: Int, val url: String?)

/**
 * One image of the edit-profile grid; isSelected marks the one whose id equals the selected
 * avatar's userId.
 */
data class ProfileAvatarItem(val id: Int, val isSelected: Boolean, val imageUrl: String?, val isLottie: Boolean)
