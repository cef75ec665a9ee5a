/*
 * Switches the fragment container's importantForAccessibility between 4 and 0 by the flag, and
 * does nothing while no binding exists.
 */
package com.samsung.android.game.gamehome.app.home

internal class HomeAccessibilityHider(private val fragment: HomeFragment) : (Boolean) -> Unit {

    override fun invoke(hidden: Boolean) {
        fragment.homeBinding?.fragmentContainer?.importantForAccessibility = if (hidden) 4 else 0
    }
}
