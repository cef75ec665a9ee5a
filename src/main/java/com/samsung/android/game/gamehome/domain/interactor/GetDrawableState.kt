/*
 * Combines the load states of an app icon and an app background into one MultiState for callers
 * that need both.
 */
package com.samsung.android.game.gamehome.domain.interactor

import com.samsung.android.game.gamehome.utility.state.MultiState
import com.samsung.android.game.gamehome.utility.state.State

data class GetDrawableState<A, B>(
    val getAppIconState: State<A>,
    val getAppBackgroundState: State<B>,
) {

    /**
     * Priority runs Loading, then Error, then Success, with the background checked before the icon
     * at each level. For example, an icon Success with a background Error gives Error carrying the
     * background's throwable. Any other mix falls to Init.
     */
    fun getMultiState(): MultiState<A, B> =
        when {
            getAppBackgroundState is State.Loading -> MultiState.Loading()
            getAppIconState is State.Loading -> MultiState.Loading()

            getAppBackgroundState is State.Error -> MultiState.Error(getAppBackgroundState.throwable)
            getAppIconState is State.Error -> MultiState.Error(getAppIconState.throwable)

            getAppIconState is State.Success && getAppBackgroundState is State.Success -> MultiState.Success(
                getAppIconState.item,
                getAppBackgroundState.item
            )

            else -> MultiState.Init()
        }
}
