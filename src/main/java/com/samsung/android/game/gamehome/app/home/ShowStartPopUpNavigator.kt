package com.samsung.android.game.gamehome.app.home

import T0.k_2
import logging.Logger
import w0.r

class ShowStartPopUpNavigator(private val fragment: HomeFragment) : (r) -> Unit {
    /**
     * Logs every direction first, then passes it on through k_2 for this fragment.
     */
    override fun invoke(direction: r) {
        Logger.debug("navigate to $direction")
        k_2.g(fragment).m(direction)
    }
}
