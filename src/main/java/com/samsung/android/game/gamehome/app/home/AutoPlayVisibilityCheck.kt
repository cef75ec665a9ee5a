/*
 * Returns true only when the auto-play videos state is true; null gives false.
 */
package com.samsung.android.game.gamehome.app.home

internal class AutoPlayVisibilityCheck(
    private val fragment: HomeFragment,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return fragment.homeViewModel.autoPlayVideosState.value == true
    }
}
