/*
 * Adapts one source object into a Flow whose collect behaviour kind chooses. Most kinds wrap the
 * downstream collector with a fixed mode number and pass it to the source's c method. Kind 5 emits
 * array elements, kind 6 emits the source itself, and kind 9 hands an array of flows to g_2.a.
 * Each branch casts source when collection starts, so a source of the wrong type throws then, not
 * at construction.
 */
package app.games.list

import androidx.work.impl.constraints.`WorkConstraintsTracker$track$$inlined$combine$1$2`
import androidx.work.impl.constraints.`WorkConstraintsTracker$track$$inlined$combine$1$3`
import app.common.flow.MappingCollector
import app.flow.DelegatingFlowx
import app.flow.FlowTransformCollector
import app.mygames.action.DelegatingFlow
import app.support.MappedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.g_2
import kotlinx.coroutines.flow.MutableStateFlow

class SourceFlow(private val source: Any?, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // Kinds 0, 1, 3 and 10 expect a MappedFlow and differ only in the
            // FlowTransformCollector mode; kinds 2, 4 and 7 do the same with a DelegatingFlow.
            0 -> (source as MappedFlow).c(FlowTransformCollector(collector, 11))
            1 -> (source as MappedFlow).c(FlowTransformCollector(collector, 12))
            2 -> (source as DelegatingFlow).c(FlowTransformCollector(collector, 14))
            3 -> (source as MappedFlow).c(FlowTransformCollector(collector, 15))
            4 -> (source as DelegatingFlow).c(FlowTransformCollector(collector, 19))
            // Elements are emitted one at a time in array order, nulls included; an empty array
            // completes without emitting.
            5 -> (source as Array<*>).forEach { collector.emit(it) }
            6 -> collector.emit(source)
            7 -> (source as DelegatingFlow).c(FlowTransformCollector(collector, 26))
            // Collecting this flow never completes
            8 -> (source as MutableStateFlow<*>).c(FlowTransformCollector(collector, 28))
            9 -> {
                val flows = source as Array<Flow<*>>
                g_2.a(
                    collector,
                    `WorkConstraintsTracker$track$$inlined$combine$1$2`(flows),
                    `WorkConstraintsTracker$track$$inlined$combine$1$3`(3, null),
                    flows
                )
            }
            10 -> (source as MappedFlow).c(FlowTransformCollector(collector, 29))
            // Kind 11, and every unlisted kind including negatives, uses MappingCollector instead,
            // with modes 10 and 12 respectively.
            11 -> (source as UseCaseCollector<Any?>).c(MappingCollector(collector, 10))
            else -> (source as DelegatingFlowx).c(
                MappingCollector(collector, 12)
            )
        }
    }
}
