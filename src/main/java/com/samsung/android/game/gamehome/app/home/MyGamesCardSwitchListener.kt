/*
 * Launches, in the fragment's lifecycle scope, a task that applies a My Games card switch to the
 * new state.
 */
package com.samsung.android.game.gamehome.app.home

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class MyGamesCardSwitchListener(private val fragment: HomeFragment) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        fragment.lifecycleScope.launch(block = MyGamesCardSwitchTask(fragment, enabled))
    }
}
