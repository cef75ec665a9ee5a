/*
 * Marks the toolbar scrolled whenever the app bar offset is non-zero and unscrolled at zero,
 * writing the view model's flag only when it changes.
 */
package com.samsung.android.game.gamehome.app.home

import com.google.android.material.appbar.AppBarLayout

/** Set the scrolling state for the toolbar */
internal class HomeOffsetChangedApplier(
    private val fragment: HomeFragment,
) : (AppBarLayout, Int) -> Unit {
    override fun invoke(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val scrolled = (verticalOffset != 0)
        if (fragment.toolbarViewModel.isScrolled.value != scrolled) {
            fragment.toolbarViewModel.isScrolled.value = scrolled
        }
    }
}
