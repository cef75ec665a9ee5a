package com.samsung.android.game.gamehome.utility.extension

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Thrown to stop collecting a flow early; [owner] is the collector that aborted it.
 *
 * Please note that [AbortFlowException] is cancellation exception and will be ignored by all the cancellation-unaware machinery of coroutines
 * as any other cancellation cause.
 */
class AbortFlowException(@JvmField val owner: FlowCollector<*>) : CancellationException("Flow was aborted, no more elements needed") {

    /**
     * Blanking the stack trace makes this exception cheap to create, since it only signals that
     * collection stopped early.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }
}
