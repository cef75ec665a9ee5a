package com.samsung.android.game.gamehome.utility.model

sealed class LoadState<out T> {
    data object Loading : LoadState<Nothing>()
    /**
     * The loaded value, typed by the flow that emits it.
     */
    data class Success<out T>(val data: T) : LoadState<T>()
    data class Error(val exception: Throwable) : LoadState<Nothing>()
}
