/*
 * Suspending task that feeds the scroll controller into ScrollbarSnapshotReader and collects the
 * resulting snapshot flow into the animatable through LambdaContinuation.
 */
package com.samsung.sesl.compose.component

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import snapshot.ScrollbarSnapshotReader
import app.support.LambdaContinuation

internal class ScrollbarSnapshotCollector(
    private val controller: SeslScrollController,
    private val value: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {

    /**
     * snapshotFlow never completes on its own, so this call suspends until the calling coroutine
     * is cancelled. It emits only values that differ from the previous one.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // the numbers pick the variant of the shared reader and collector classes
        snapshotFlow(ScrollbarSnapshotReader(controller, 9))
            .collect(LambdaContinuation(value, 7))
    }
}
