/*
 * Reloads the main contents whenever an event arrives; the event's text is ignored.
 */
package com.samsung.android.game.gamehome.app.home

internal class HomeListReloader(private val fragment: HomeFragment) : (String) -> Unit {

    override fun invoke(event: String) {
        fragment.homeViewModel.loadMainContents()
    }
}
