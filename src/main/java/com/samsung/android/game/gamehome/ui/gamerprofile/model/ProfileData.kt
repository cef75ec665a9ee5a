/*
 * Holds a nickname and an image resource, where an image value of -1 means the default image case.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.model

class ProfileData(
    val nickName: String? = null,
    val imageResInt: Int? = null
) {
    companion object {
        const val DEFAULT_IMAGE_CASE = -1
    }

    fun isDefaultImageCase() = imageResInt == DEFAULT_IMAGE_CASE

    var isInProgress: Boolean = false
}
