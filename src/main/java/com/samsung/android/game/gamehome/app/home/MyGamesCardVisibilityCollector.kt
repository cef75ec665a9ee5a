package com.samsung.android.game.gamehome.app.home

import app.support.ContentsFlowCollector
import kotlinx.coroutines.CoroutineScope

internal class MyGamesCardVisibilityCollector(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends while the flow emits; each value goes to the list's collector of the card's state.
        fragment.homeViewModel.myGamesFeatureDelegate.isCardVisibleFlow.collect(ContentsFlowCollector(requireNotNull(fragment.contentsFragment), 0))
    }
}
