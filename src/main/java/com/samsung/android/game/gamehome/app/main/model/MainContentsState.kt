/*
 * Represents the main contents as loading, idle, or failed with its throwable.
 */
package com.samsung.android.game.gamehome.app.main.model

sealed class MainContentsState {
    object Loading : MainContentsState()
    object Idle : MainContentsState()
    class Failure(val exception: Throwable) : MainContentsState()
}
