/*
 * Suspending task that converts the minimum and maximum heights from dp to px with the given
 * density. It stores them, with the other two values set to 0f, in the shared height state,
 * replacing whatever that state held.
 */
package com.samsung.sesl.compose.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import ui.TopAppBarHeights

internal class TopAppBarHeightUpdater(
    private val density: Density,
    private val minHeight: Dp,
    private val maxHeight: Dp,
    private val heightState: MutableState<TopAppBarHeights>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(density) {
            heightState.value = TopAppBarHeights(minHeight.toPx(), maxHeight.toPx(), 0f, 0f)
        }
    }
}
