package com.samsung.android.game.gamehome.app.profile.edit.model

/**
 * EditProfile 화면에서 선택된 Top 이미지에 대한 정보를 저장한다.
 *
 * @property [imageIndex] Top5 List에서의 index
 * @property [imageUrl] 이미지 Url
 * @property [isLottieType] Lottie type 여부
 */
data class EditProfileSelectedImageInfo(
    val imageIndex : Int,
    val imageUrl : String?,
    val isLottieType : Boolean
)
