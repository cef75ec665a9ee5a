/*
 * Collecting the flow puts a wrapper collector between the SourceFlow and the downstream
 * collector. Kind 0 uses FlowTransformCollector with mode 9, kind 1 uses FlowTransformCollector
 * with mode 21, and any other kind uses androidx.paging.e_2 with mode 1.
 */
package app.games.list;

import app.flow.FlowTransformCollector;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import flows.SourceFlow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

/** Collects the source through a collector wrapper selected by kind. */
public final class SuspendFlowAdapter implements Flow {
    public final int kind;
    public final SourceFlow source;

    public SuspendFlowAdapter(SourceFlow flow, int i) {
        this.kind = i;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation suspendContinuation) {
        switch (this.kind) {
            case 0:
                Object src2 = this.source.collect(new FlowTransformCollector(collector, 9), suspendContinuation);
                // Only the suspension marker is passed through; a finished collection reports
                // Unit.
                if (src2 != CoroutineSingletons.COROUTINE_SUSPENDED) src2 = Unit.INSTANCE;
                return src2;
            case 1:
                Object src1 = this.source.collect(new FlowTransformCollector(collector, 21), suspendContinuation);
                if (src1 != CoroutineSingletons.COROUTINE_SUSPENDED) src1 = Unit.INSTANCE;
                return src1;
            default:
                // Every kind other than 0 and 1 takes this branch.
                Object src = this.source.collect(new androidx.paging.e_2(collector, 1), suspendContinuation);
                if (src != CoroutineSingletons.COROUTINE_SUSPENDED) src = Unit.INSTANCE;
                return src;
        }
    }
}
