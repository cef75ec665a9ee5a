/*
 * Pairs one promotion with its isNewRead flag as a value type.
 */
package com.samsung.android.game.gamehome.ui.detail.model

import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion

data class GameInfoPromotion(val value: Promotion, val isNewRead: Boolean)
