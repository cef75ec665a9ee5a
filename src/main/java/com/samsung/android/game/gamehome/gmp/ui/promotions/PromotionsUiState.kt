/*
 * Screen states the promotion tabs render: loading, empty, error, or a list of items.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions

sealed class PromotionsUiState {
    object Loading : PromotionsUiState()
    object Empty : PromotionsUiState()
    object Error : PromotionsUiState()
    data class Data(val data: List<Any>) : PromotionsUiState()
}
