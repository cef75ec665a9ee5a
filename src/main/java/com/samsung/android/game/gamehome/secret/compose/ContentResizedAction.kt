/*
 * Stores the size reported by the page as the controller's content height, converting the Double
 * straight to a Dp with no further scaling.
 */
package com.samsung.android.game.gamehome.secret.compose

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope

internal class ContentResizedAction(
    private val controller: StellaProfileWebController,
    private val contentScale: Double,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.contentHeight.value = Dp(contentScale.toFloat())
    }
}
