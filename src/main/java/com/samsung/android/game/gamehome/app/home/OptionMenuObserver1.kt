/*
 * Invalidates the activity's options menu for any Boolean received; does nothing when detached.
 */
package com.samsung.android.game.gamehome.app.home

internal class OptionMenuObserver1(
    private val fragment: HomeFragment,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.activity?.invalidateOptionsMenu()
    }
}
