package com.samsung.android.game.gamehome.utility.model

sealed class LoadState {
    data object Loading : LoadState()
    /**
     * data is untyped, so consumers must cast it to the expected type.
     */
    data class Success(val data: Any) : LoadState()
    data class Error(val exception: Throwable) : LoadState()
}
