/*
 * Delegates to the fragment's OOBE check and start popup routine.
 */
package com.samsung.android.game.gamehome.app.home

internal suspend fun HomeFragment.onCreateCheckOobe(fragment: HomeFragment) {
    fragment.checkOobeAndShowStartPopup()
}
