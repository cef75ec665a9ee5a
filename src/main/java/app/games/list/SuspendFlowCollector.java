/*
 * Exposes a TransformFlow as a Flow by wrapping the downstream collector before collecting the
 * parent. Kind 0 wraps it in FlowTransformCollector with mode 20, and any other kind wraps it in
 * MappingCollector with mode 5.
 */
package app.games.list;

import app.common.flow.MappingCollector;
import app.flow.FlowTransformCollector;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import flows.TransformFlow;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class SuspendFlowCollector implements Flow {
    public final int kind;
    public final TransformFlow parent;

    public SuspendFlowCollector(TransformFlow transformFlow, int kind) {
        this.kind = kind;
        this.parent = transformFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                Object transformResult = this.parent.collect(new FlowTransformCollector(flowCollector, 20), continuation);
                // Returning COROUTINE_SUSPENDED untouched lets the caller resume later; a finished
                // collection yields Unit rather than the parent's own return value.
                if (transformResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    transformResult = Unit.INSTANCE;
                }
                return transformResult;
            default:
                // Every kind other than 0 ends up here.
                Object mappingResult = this.parent.collect(new MappingCollector(flowCollector, 5), continuation);
                if (mappingResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    mappingResult = Unit.INSTANCE;
                }
                return mappingResult;
        }
    }
}
