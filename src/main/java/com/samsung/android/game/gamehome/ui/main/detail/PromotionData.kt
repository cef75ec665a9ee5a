/*
 * Bundles a promotion with an optional package name and an item position that defaults to 0.
 */
package com.samsung.android.game.gamehome.ui.main.detail

import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion

class PromotionData(
    val promotion: Promotion,
    val packageName: String? = null,
    val itemPos: Int = 0
)
