package com.samsung.android.game.gamehome.domain.data

import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion

/**
 * This class holds promotion data for a game package.
 *
 * @property packageName Contains game package name.
 * @property promotion Contains promotion data.
 */
data class PromotionStoreData(
    val packageName: String,
    val promotion: Promotion?
)
