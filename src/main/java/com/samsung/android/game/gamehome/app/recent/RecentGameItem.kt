package com.samsung.android.game.gamehome.app.recent

import android.net.Uri
import androidx.annotation.DrawableRes
import com.samsung.android.game.gamehome.app_domain.model.RecentModel

/**
 * A row of the recent games list: the recent game and what its row shows (RecentGameViewHolder).
 */
data class RecentGameItem(
    val game: RecentModel,
    val name: String,
    val description: String,
    val isCustomImage: Boolean,
    val imageUri: Uri?,
    val imagePath: String,
    @DrawableRes val placeholder: Int,
    val isDownloadable: Boolean
) {
    fun recentModel() = game

    fun packageName() = game.packageName

    fun isInstantPlay() = game.isInstantPlay
}
