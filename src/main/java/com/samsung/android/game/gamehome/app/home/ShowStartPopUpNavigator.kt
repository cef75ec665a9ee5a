package com.samsung.android.game.gamehome.app.home

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import logging.Logger

class ShowStartPopUpNavigator(private val fragment: HomeFragment) : (NavDirections) -> Unit {
    /**
     * Logs every direction first, then navigates this fragment's controller there.
     */
    override fun invoke(direction: NavDirections) {
        Logger.debug("navigate to $direction")
        fragment.findNavController().navigate(direction)
    }
}
