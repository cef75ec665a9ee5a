package com.samsung.android.game.gamehome.app.home

import collector.HomeFragmentCollector
import kotlinx.coroutines.CoroutineScope

internal class HomeFragmentOnViewCreated2(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends while the flow emits; each value is passed to the collector built with 10.
        fragment.homeViewModel.myGamesShown.collect(HomeFragmentCollector(fragment, 10))
    }
}
