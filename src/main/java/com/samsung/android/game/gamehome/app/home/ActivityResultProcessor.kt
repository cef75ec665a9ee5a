/*
 * Coroutine body that passes the start view model's new-user flag to the fragment's
 * activity-result processing when launched.
 */
package com.samsung.android.game.gamehome.app.home

import kotlinx.coroutines.CoroutineScope

internal class ActivityResultProcessor(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.processActivityResult(fragment.startViewModel.isNewUser)
    }
}
