/*
 * Copies each received Boolean unchanged into the toolbar view model's toolbar state.
 */
package com.samsung.android.game.gamehome.app.home

internal class ToolbarStateObserver(
    private val fragment: HomeFragment,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.toolbarViewModel.toolbarState.value = value
    }
}
