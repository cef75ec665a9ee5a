package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField
    val d: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    /**
     * The only method that actually does something and is implemented in derived classes.
     * It gets the collector that this flow is collected into as the argument.
     */
    public abstract suspend fun s(collector: FlowCollector<T>)

    /**
     * Runs upstream in the caller's coroutine when no channel is needed and the dispatcher is
     * unchanged, and otherwise goes through the channel of ChannelFlow.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        // Fast paths apply only when the flow does not need a channel of its own
        if (this.capacity == Channel.OPTIONAL_CHANNEL) {
            // Merging this.context into the caller's context decides which path applies.
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(this.context) // Compute resulting context
            // Nothing changes, so s runs directly with no extra coroutine or dispatch.
            if (newContext == collectContext) { // Fast path -- flow inherits collect context
                s(collector)
            } else if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // Fast path -- flow has effectively the same dispatcher
                collectWithContextUndispatched(collector, newContext)
            } else {
                // A different dispatcher needs a separate coroutine and a channel between the two
                // contexts.
                super.collect(collector) // Slow path
            }
        } else {
            // Any capacity other than OPTIONAL_CHANNEL asks for buffering, so a channel is always
            // used.
            super.collect(collector) // Slow path
        }
    }

    /**
     * Used on the channel path: each emitted value is sent into the producer's channel.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) =
        s(SendingCollector(scope))

    suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) {
        // Emissions are switched back to the caller's context, so the collector never runs in
        // newContext even though s does.
        val originalContextCollector = collector.withUndispatchedContextCollector(coroutineContext)
        // invoke flow in the altered context
        withContextUndispatched(newContext, block = { s(it) }, value = originalContextCollector)
    }

    override fun toString(): String = "$d -> ${super.toString()}"
}
