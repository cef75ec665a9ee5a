/*
 * Records the StellaScrollOwner that the page reports by storing it in the controller's
 * scrollOwner state; PageReadyAction resets this value to null.
 */
package com.samsung.android.game.gamehome.secret.compose

import com.samsung.android.game.gamehome.secret.web.StellaScrollOwner
import kotlinx.coroutines.CoroutineScope

internal class ScrollOwnerChangedAction(
    private val controller: StellaProfileWebController,
    private val owner: StellaScrollOwner,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.scrollOwner.value = owner
    }
}
